/*
 * Collects identity details for one step of a verification flow: a front and a back image of an ID
 * card, a name and an ID number. Tapping either image slot first shows an example diagram, and
 * tapping the diagram's text then asks for permissions and opens a one-image picker. The picker's
 * request code tells the result handler which side the image belongs to. The picked image is shown
 * at once, but its compressed copy's path reaches ID_faceUrl or ID_conUrl only when compression
 * finishes. On start the values are filled in from SessionUtil; Next writes them back and starts
 * PictureFragment.
 */
package com.valvitor.ccmall.module.xysh.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tbruyelle.rxpermissions.RxPermissions
import com.valvitor.ccmall.R
import com.valvitor.ccmall.shared.basic.AgentFActivity
import com.valvitor.ccmall.shared.basic.AgentFragment
import com.valvitor.ccmall.shared.util.PermissionsUtils
import com.valvitor.ccmall.shared.util.SessionUtil
import com.valvitor.ccmall.shared.util.ToastUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.PicassoEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class CreditFragment : AgentFragment() {
    /**
     * Compressed image paths for the back and front sides, or the values saved under idbackpic and
     * idfrontpic; while either is null, Next refuses to continue.
     */
    private var ID_conUrl: String? = null
    private var ID_faceUrl: String? = null
    override fun layoutId(): Int {
        return R.layout.fragment_credit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.setStatusBarDarkMode(activity)
        QMUIStatusBarHelper.translucent(activity, resources.getColor(R.color.red))
        activity?.setTitle("实名认证")
        val toolbar = activity?.findViewById<Toolbar?>(R.id.toolbar)
        toolbar?.setBackgroundColor(resources.getColor(R.color.red))
        toolbar?.setNavigationIcon(R.drawable.ioco)
        val title = toolbar?.findViewById<TextView?>(R.id.toolbarTitle)
        title?.setTextColor(Color.WHITE)
        super.onViewCreated(view, savedInstanceState)
        // Each slot passes its own example drawable and request code, 1080 for the front and 1090
        // for the back, and onActivityResult routes the result by the same codes.
        requireView().findViewById<ImageView>(R.id.ID_face).setOnClickListener {
            showDiagram(R.drawable.example_diagram_o, 1080)
        }
        requireView().findViewById<ImageView>(R.id.ID_con).setOnClickListener {
            showDiagram(R.drawable.example_diagram_t, 1090)
        }

        // init() looks up the input fields and image slots through requireView(), so it must run
        // after the view exists.
        init()
        // The checks run in a fixed order and stop at the first failure, so only one toast shows:
        // front image, back image, name, then ID number. The data is saved and PictureFragment is
        // started only when all four checks pass.
        requireView().findViewById<TextView>(R.id.next).setOnClickListener {
            if (ID_faceUrl == null) {
                ToastUtil.error("请上传身份证正面！")
            } else if (ID_conUrl == null) {
                ToastUtil.error("请上传身份证反面！")
            } else if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.name).text)) {
                ToastUtil.error("请填写姓名！")
            } else if (TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(R.id.ID).text)) {
                ToastUtil.error("请填写身份正号！")
            } else {
                saveInfo()
                AgentFActivity.startWithToolBar(this, PictureFragment::class.java)
            }
        }
    }

    /**
     * A result code of 1015 finishes the host activity without looking at the data. Otherwise the
     * first path in the picker's selection list is used, and a missing or empty list is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 1015) {
            activity?.finish()
        } else if (data != null) {
            val mSelected: ArrayList<*>? = data.getSerializableExtra("extra_result_selection_path") as? ArrayList<*>
            if (!mSelected.isNullOrEmpty()) {
                // For example, request 1080 with path p shows p in the front slot and passes p to
                // scale with its default type 0. ID_faceUrl changes only when compression
                // succeeds, so a Next tap before that still sees the old value.
                if (requestCode == 1080) {
                    scale((mSelected[0] as String?)!!)
                    Glide.with(this).load(mSelected[0] as String?).into(requireView().findViewById<ImageView>(R.id.ID_face))
                } else if (requestCode == 1090) {
                    // Type 1 makes scale store the compressed path in ID_conUrl.
                    scale(mSelected[0] as String, 1)
                    Glide.with(this).load(mSelected[0] as String?).into(requireView().findViewById<ImageView>(R.id.ID_con))
                }
            }
        }


    }

    /**
     * The !! throws when no front image path is set; these getters assume the Next checks have
     * already passed.
     */
    fun getID_FACE(): String {
        return ID_faceUrl!!
    }

    fun getID_CON(): String {
        return ID_conUrl!!

    }

    /**
     * These read straight from the input fields, so they return the current edits rather than the
     * values saved in the session.
     */
    fun getName(): String {
        return requireView().findViewById<AppCompatEditText>(R.id.name).text.toString()
    }

    fun getID_No(): String {
        return requireView().findViewById<AppCompatEditText>(R.id.ID).text.toString()
    }

    /**
     * The name and ID fields are filled only when the session holds a value. The image paths are
     * assigned either way, so a missing key leaves them null and Next will ask for that image
     * again.
     */
    private fun init() {
        with(SessionUtil.getInstance()) {
            if (getString("usrName") != null)
                requireView().findViewById<AppCompatEditText>(R.id.name).setText(getString("usrName"))
            if (getString("idNo") != null)
                requireView().findViewById<AppCompatEditText>(R.id.ID).setText(getString("idNo"))
            ID_faceUrl = getString("idfrontpic")
            if (ID_faceUrl != null)
                Glide.with(this@CreditFragment).load(ID_faceUrl).into(requireView().findViewById<ImageView>(R.id.ID_face))

            ID_conUrl = getString("idbackpic")
            if (ID_conUrl != null)
                Glide.with(this@CreditFragment).load(ID_conUrl).into(requireView().findViewById<ImageView>(R.id.ID_con))
        }
    }

    /**
     * Writes the field text and image paths under the same keys init() reads, so coming back to
     * this screen restores them.
     */
    private fun saveInfo() {
        with(SessionUtil.getInstance()) {
            putString("usrName", getName())
            putString("idNo", getID_No())
            putString("idfrontpic", ID_faceUrl)
            putString("idbackpic", ID_conUrl)
        }
    }

    /**
     * The picker opens only when all three permissions are granted. It allows one image plus
     * camera capture, saves captures through the given file provider and returns to
     * onActivityResult with requestCode. On denial, it opens the permission settings and shows an
     * error toast. It throws NullPointerException when the fragment has no activity.
     */
    private fun selectImg(requestCode: Int) {
        activity?.let {
            RxPermissions(it)
                    .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            Matisse.from(this)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .maxSelectable(1)
                                    .capture(true)
                                    .captureStrategy(
                                            CaptureStrategy(true, "com.valvitor.ccmall.fileProvider"))
                                    .imageEngine(PicassoEngine())
                                    .forResult(requestCode)
                        } else {
                            PermissionsUtils.goPermissionsSetting(activity)
                            ToastUtil.error("无法获得必要的权限")
                        }
                    }
        } ?: run {
            throw NullPointerException()
        }
    }

    /**
     * Luban compresses the file asynchronously. onStart shows the loading indicator, and both
     * onSuccess and onError hide it. Type 0 stores the result as the front path and any other
     * value as the back path; on error, the previous path is kept.
     */
    private fun scale(path: String, type: Int = 0) {
        Luban.with(context?.applicationContext).load(File(path))
                .setCompressListener(object : OnCompressListener {
                    override fun onSuccess(file: File?) {
                        if (type == 0)
                            ID_faceUrl = file?.absolutePath
                        else
                            ID_conUrl = file?.absolutePath
                        hideLoading()

                    }

                    override fun onError(e: Throwable?) {
                        hideLoading()
                    }

                    override fun onStart() {
                        showLoading()
                    }

                }).launch()

    }

    /**
     * Shows or hides the backdrop, the example image and its text together, using a View
     * visibility constant.
     */
    private fun showHideDiagram(isVisibility: Int) {
        requireView().findViewById<View>(R.id.diagram_bg).visibility = isVisibility
        requireView().findViewById<View>(R.id.diagram).visibility = isVisibility
        requireView().findViewById<TextView>(R.id.diagram_text).visibility = isVisibility
    }

    private fun showDiagram(resId: Int, requestCode: Int) {
        requireView().findViewById<View>(R.id.diagram).setBackgroundResource(resId)
        showHideDiagram(View.VISIBLE)
        // The empty click listener makes the backdrop consume taps, so views behind it can't be
        // clicked while the diagram is showing.
        requireView().findViewById<View>(R.id.diagram_bg).setOnClickListener { }
        // Only tapping the text closes the diagram and starts the picker for this slot. The
        // listener is replaced on every call, so the slot shown last decides the request code.
        requireView().findViewById<TextView>(R.id.diagram_text).setOnClickListener {
            showHideDiagram(View.GONE)
            selectImg(requestCode)
        }
    }
}
