/*
 * A full-width dialog anchored to the bottom of the screen that shows one RecyclerView from
 * R.layout.recycler_view. Callers give it an adapter with setAdapter and may then call resetHeight
 * with the item count to cap how tall the window grows. Touching outside the dialog cancels it.
 */
package com.valvitor.ccmall.module.xysh.helper

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvitor.ccmall.R

class ListDialog(context: Context) : Dialog(context) {

    init {
        setContentView(R.layout.recycler_view)
        val base = findViewById<ViewGroup>(android.R.id.content)


        val window = window
        if (null != window) {
            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT)
            // ColorDrawable(0) is fully transparent, so only the inflated layout draws and the
            // window background does not.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setGravity(Gravity.BOTTOM)
        }
        setCanceledOnTouchOutside(true)
    }

    fun setAdapter(adapter:RecyclerView.Adapter<*>){
        // The layout manager is replaced each time this is called, so calling it again swaps in
        // the new adapter on a fresh LinearLayoutManager.
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter
    }

    fun resetHeight(size: Int?){
        if(null == size) return
        val attr = window?.attributes
        // More than 8 items fixes the height at two thirds of the screen, so a 1920px screen gives
        // 1280. Eight or fewer wraps the content, and a null size leaves the window unchanged.
        if(size > 8){
            attr?.height = (context.resources.displayMetrics.heightPixels * 2 / 3f).toInt()
        }else {
            attr?.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = attr;
    }

}
