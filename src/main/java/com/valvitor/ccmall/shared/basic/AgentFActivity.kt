/*
 * Hosts any Fragment named by class in its launching Intent. The companion helpers put the class
 * name, an argument Bundle and a toolbar flag into the Intent. onCreate then builds the class by
 * reflection and adds it under the tag "f" to android.R.id.content. The fragment is added only on
 * a fresh creation, because after recreation the fragment manager restores it. When the flag is
 * set, a toolbar is inserted above the content, and setTitle writes into its title view. Activity
 * results are passed on to the hosted fragment.
 */
package com.valvitor.ccmall.shared.basic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvitor.ccmall.R

class AgentFActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        insertToolBar(intent.getBooleanExtra("isInsertToolBar", false))
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // A class that is not a Fragment gives null here, and nothing is added.
        val fragment = if (savedInstanceState != null) null else Class.forName(intent.getStringExtra("fragment")).newInstance() as? Fragment
        fragment?.apply {
            this.arguments = intent.getBundleExtra("bundle")
            supportFragmentManager.beginTransaction().add(android.R.id.content, this, "f").commit()
        }
    }

    /**
     * Results of screens started on this activity (the rows' note-name screen, 908) go on to the
     * hosted fragment; the fragments' own requests carry their index and are dispatched by super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The upper 16 bits are zero for requests the activity started itself. For example,
        // REQUEST_CODE 0x2C8 shr 16 is 0, so that result is forwarded to the fragment tagged "f".
        if (requestCode shr 16 == 0) {
            supportFragmentManager.findFragmentByTag("f")?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setTitle(title: CharSequence?) {
        // toolbarTitle exists only after insertToolBar has run. Otherwise the framework title is
        // used.
        val txtTitle = findViewById<TextView>(R.id.toolbarTitle)
        if (null != txtTitle) {
            txtTitle.text = title
        } else {
            super.setTitle(title)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up/home button behaves like back, and super still receives the item.
        if (item?.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun insertToolBar(isInsertToolBar: Boolean) {
        if (isInsertToolBar) {
            // The toolbar becomes the first child of the decor view's first child, ahead of the
            // content. fitsSystemWindows makes that root account for the system bars.
            val decorView = window.decorView as ViewGroup
            val rootView = decorView.getChildAt(0) as? ViewGroup
            rootView?.fitsSystemWindows = true
            val toolbar = layoutInflater.inflate(R.layout.base_toolbar, rootView, false) as? Toolbar
            rootView?.addView(toolbar, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // This goes through the overridden setTitle, copying the current title into the
            // toolbarTitle view just inflated. It works only because it runs after addView.
            title = title
            setSupportActionBar(toolbar)
            // Turns off the built-in action bar title so that only toolbarTitle shows text.
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    companion object {
        val REQUEST_CODE = 0x2C8

        @JvmStatic
        fun intent(mContext: Context, c: Class<out Fragment>, b: Bundle?, isInsertToolBar: Boolean = false): Intent {
            return Intent(mContext, AgentFActivity::class.java).apply {
                putExtra("isInsertToolBar", isInsertToolBar)
                putExtra("bundle", b)
                putExtra("fragment", c.name)
            }
        }


        @JvmStatic
        fun start(a: Activity, c: Class<out Fragment>, b: Bundle? = null) {
            a.startActivityForResult(intent(a, c, b), REQUEST_CODE)
        }

        @JvmStatic
        fun startWithToolBar(a: Activity, c: Class<out Fragment>, b: Bundle? = null) {
            a.startActivityForResult(intent(a, c, b, true), REQUEST_CODE)
        }

        @JvmStatic
        fun start(f: Fragment, c: Class<out Fragment>, b: Bundle? = null) {
            // This throws if the fragment is not attached to a context.
            f.startActivityForResult(intent(f.context!!, c, b), REQUEST_CODE)
        }

        @JvmStatic
        fun startWithToolBar(f: Fragment, c: Class<out Fragment>, b: Bundle? = null) {
            f.startActivityForResult(intent(f.context!!, c, b, true), REQUEST_CODE)
        }

        @JvmStatic
        fun start(mContext: Context, c: Class<out Fragment>, b: Bundle? = null) {
            intent(mContext, c, b).apply {
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-Activity
                // context, and no result comes back on this path.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                mContext.startActivity(this)
            }
        }
    }
}
