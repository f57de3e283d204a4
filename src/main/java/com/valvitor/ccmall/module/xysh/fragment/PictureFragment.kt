/*
 * Handles the single-photo step of the flow: the user picks or captures one image, which is
 * compressed and kept in picture. Next saves that path in the session and starts BankCardFragment.
 * Tapping the image slot first shows a diagram, and tapping its text requests permissions and
 * opens the picker with request code 1100. The path saved under livingbody is loaded on start, so
 * a returning user can go on without picking again.
 */
package com.valvitor.ccmall.module.xysh.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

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

class PictureFragment : AgentFragment() {
    /**
     * Path of the compressed photo, or the value saved in the session; while it is null, Next only
     * shows an error toast.
     */
    var picture:String?=null
    override fun layoutId(): Int {
        return R.layout.fragment_picture
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        QMUIStatusBarHelper.setStatusBarDarkMode(activity)
        QMUIStatusBarHelper.translucent(activity, resources.getColor(R.color.red))
        val toolbar = activity?.findViewById<Toolbar?>(R.id.toolbar)
        toolbar?.setBackgroundColor(resources.getColor(R.color.red))
        toolbar?.setNavigationIcon(R.drawable.ioco)
        val title = toolbar?.findViewById<TextView?>(R.id.toolbarTitle)
        title?.setTextColor(Color.WHITE)
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle("上传照片")
        picture= SessionUtil.getInstance().getString("livingbody")
        Glide.with(this).load(picture).into(requireView().findViewById<ImageView>(R.id.ID_face))

        requireView().findViewById<ImageView>(R.id.ID_face).setOnClickListener {
            showDiagram()
        }
        requireView().findViewById<TextView>(R.id.next).setOnClickListener {
            // Saves the path under the key read back in onViewCreated, then opens the bank-card step.
            if (picture==null)
                ToastUtil.error("请选择本人照片")
            else{
                SessionUtil.getInstance().putString("livingbody",picture!!)
                upSuccess(0, null)
            }
        }
    }

    /**
     * Result code 1015 is set as the host activity's result before the activity finishes. That is
     * the same code CreditFragment's onActivityResult treats as a signal to finish its own
     * activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 1015) {
            activity?.setResult(resultCode)
            activity?.finish()
        } else if (data != null) {
            val mSelected: ArrayList<*>? = data.getSerializableExtra("extra_result_selection_path") as? ArrayList<*>
            if (!mSelected.isNullOrEmpty()) {
                // Only request 1100 is handled. The preview shows the original file, while picture
                // is set later by scale's onSuccess.
                if (requestCode == 1100) {
                    scale((mSelected[0] as String?)!!)
                    Glide.with(this).load(mSelected[0] as String?).into(requireView().findViewById<ImageView>(R.id.ID_face))
                }
            }
        }

    }

    /**
     * Same setup as in CreditFragment: all three permissions are required, the picker allows one
     * image with camera capture, and the result comes back with requestCode. It throws
     * NullPointerException when the fragment has no activity.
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
     * Compression is asynchronous and shows the loading indicator while it runs. On failure,
     * picture keeps its earlier value, so Next saves the older photo path, or reports that none is
     * set.
     */
    private fun scale(path: String) {
        Luban.with(context?.applicationContext).load(File(path))
                .setCompressListener(object : OnCompressListener {
                    override fun onSuccess(file: File?) {
                        picture = file?.absolutePath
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
     * Starts BankCardFragment as the next step of the flow.
     */
    private fun upSuccess(postCode:Int,data:Any?){

        AgentFActivity.startWithToolBar(this, BankCardFragment::class.java)
    }
    private fun showHideDiagram(isVisibility: Int) {
        requireView().findViewById<View>(R.id.diagram_bg).visibility = isVisibility
        requireView().findViewById<View>(R.id.diagram).visibility = isVisibility
        requireView().findViewById<TextView>(R.id.diagram_text).visibility = isVisibility
    }

    private fun showDiagram() {
        showHideDiagram(View.VISIBLE)
        // The empty listener stops taps on the backdrop from reaching the views behind it; only
        // the text closes the diagram and opens the picker with 1100.
        requireView().findViewById<View>(R.id.diagram_bg).setOnClickListener { }
        requireView().findViewById<TextView>(R.id.diagram_text).setOnClickListener {
            showHideDiagram(View.GONE)
            selectImg(1100)
        }
    }
}
