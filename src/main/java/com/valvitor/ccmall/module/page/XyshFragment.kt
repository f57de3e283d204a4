/*
 * Shows an image for sharing and saving. imageUrl is loaded both into a Fresco image view and into
 * an AgentWeb view. Share compresses the local file named by the "f" argument with Luban and opens
 * ShareDialog with the compressed copy, which the result, error and cancel callbacks each delete.
 * Save renders the image view's current drawable into a bitmap kept in the bitmap field, writes it
 * as a JPEG under DCIM and asks the media scanner to index it.
 */
package com.valvitor.ccmall.module.page

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.blankj.utilcode.utils.AppUtils
import com.blankj.utilcode.utils.FileUtils
import com.blankj.utilcode.utils.LogUtils
import com.facebook.drawee.generic.RootDrawable
import com.facebook.drawee.view.SimpleDraweeView
import com.just.agentweb.AgentWeb
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.valvitor.ccmall.R
import com.valvitor.ccmall.module.community.BaseFragment
import com.valvitor.ccmall.shared.component.HeaderLayout
import com.valvitor.ccmall.shared.component.dialog.ShareDialog
import com.valvitor.ccmall.shared.util.FrescoUtil
import com.valvitor.ccmall.shared.util.ToastUtil

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 分享图片
 */
class XyshFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // view is this fragment's existing root. When it is non-null the layouts are not inflated
        // again, and the view is detached from any old parent so the container can add it once
        // more.
        var baseView = view

        if (baseView == null) {
            baseView = inflater.inflate(R.layout.base_layout, container, false)
            // attachToRoot is true, so the share layout becomes a child of baseContentLayout
            // inside the base layout.
            inflater.inflate(R.layout.fragment_xysh_share, baseView?.findViewById<FrameLayout>(R.id.baseContentLayout), true)
        }
        (baseView?.parent as? ViewGroup)?.removeView(baseView)

        return baseView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<HeaderLayout>(R.id.headerLayout).setTitle("分享")
        requireView().findViewById<HeaderLayout>(R.id.headerLayout).setLeftDrawable(R.mipmap.icon_back_black)
        requireView().findViewById<HeaderLayout>(R.id.headerLayout).setOnLeftClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })
        loadImg()
        requireView().findViewById<TextView>(R.id.tvShare).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                share()
            }
        })

        requireView().findViewById<TextView>(R.id.tvSave).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Rendering and writing happen on this thread between showLoading and hideLoading.
                // The loading is hidden even when no bitmap was obtained.
                ToastUtil.showLoading(context)
                val bitmap = getBitmap()
                // A null bitmap means the image is not ready yet, so nothing is saved and no
                // message is shown.
                if (bitmap != null) {
                    val saveFile = getSaveFile()
                    saveBitmapFile(bitmap, saveFile, true)
                }
                ToastUtil.hideLoading()
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // Hides any loading left showing when the screen is no longer visible, for example one
        // started by a share.
        ToastUtil.hideLoading()
    }

    /**
     * Deletes the original image when the screen closes (not when it is only recreated).
     */
    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isFinishing == true) {
            arguments?.getString("f")?.let { File(it).delete() }
        }
    }

    private fun loadImg() {
        val imageUrl = arguments?.getString("imageUrl")
        if (imageUrl != null) {
            FrescoUtil.setImage(requireView().findViewById<SimpleDraweeView>(R.id.shareImg), imageUrl)
        }

        // The same imageUrl is loaded in the web view with its progress indicator turned off. A
        // null URL reaches go as it stands.
        AgentWeb.with(this)
                .setAgentWebParent(requireView().findViewById<FrameLayout>(R.id.webView), FrameLayout.LayoutParams(-1, -1))
                .closeDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(imageUrl)
    }

    /**
     * "f" is a local image path. Nothing happens if the argument is absent. Only the compressed
     * copy is shared; the original stays for another share until the screen closes.
     */
    private fun share() {
        arguments?.getString("f")?.let {
            val savedImageFile = File(it)
            ToastUtil.showLoading(context)
            // Luban writes a compressed copy to a new file and hands it to onSuccess. The original
            // stays in place.
            Luban.with(context)
                    .load(savedImageFile)
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                            LogUtils.e("压缩图片开始")
                        }

                        override fun onSuccess(file: File) {
                            ToastUtil.hideLoading()
                            showShareDialog(file)
                        }

                        // On failure the error text is shown and loading is hidden. No dialog
                        // opens and the original file is kept.
                        override fun onError(e: Throwable) {
                            ToastUtil.error("压缩图片出错:${e.message}")
                            ToastUtil.hideLoading()
                        }
                    }).launch()
        }
    }

    private fun showShareDialog(file: File) {
        // The activity cast yields null when the fragment is detached.
        ShareDialog(activity as Activity?, file, object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {
                // The loading shown here is hidden by the result, error or cancel callbacks.
                ToastUtil.showLoading(context)
            }

            override fun onResult(share_media: SHARE_MEDIA) {
                ToastUtil.success("分享成功")
                ToastUtil.hideLoading()
                file.delete()
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                ToastUtil.error("分享出错:${throwable.message}")
                ToastUtil.hideLoading()
                file.delete()
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                ToastUtil.hideLoading()
                file.delete()
            }
        })
                .show()
    }

    /**
     * Rendered once per fragment instance and reused by every later save.
     */
    private var bitmap: Bitmap? = null

    private fun getBitmap(): Bitmap? {
        val imageView = requireView().findViewById<SimpleDraweeView>(R.id.shareImg)
        val drawable = imageView.drawable
        // Once a bitmap has been rendered, later calls return it without looking at the view
        // again.
        if (this.bitmap == null) {
            if (drawable is RootDrawable) {
                val current = drawable.current
                    ?: return null
                // Drawables without a positive intrinsic size give no bitmap. For example, an
                // 800x600 image gives an ARGB_8888 bitmap of 800*600*4 = 1,920,000 bytes.
                if (current.intrinsicWidth > 0 && current.intrinsicHeight > 0) {
                    requireView().findViewById<SimpleDraweeView>(R.id.shareImg).isDrawingCacheEnabled = true
                    val drawingCache = requireView().findViewById<SimpleDraweeView>(R.id.shareImg).drawingCache
                    this.bitmap = Bitmap.createBitmap(
                        current.intrinsicWidth,
                        current.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(this.bitmap!!)
                    // Bounds must match the bitmap so the drawable paints across the whole canvas
                    // at its natural size.
                    current.setBounds(0, 0, current.intrinsicWidth, current.intrinsicHeight)
                    current.draw(canvas)

                    // Replaces the view's content with an immutable copy of its drawing cache. A
                    // null cache passes null.
                    requireView().findViewById<SimpleDraweeView>(R.id.shareImg).setImageBitmap(drawingCache?.copy(Bitmap.Config.ARGB_8888, false))
                }
            }
        }

        return this.bitmap
    }

    private fun getSaveFile(): File {
        // Files go into a folder named after the app inside the public DCIM directory. The file
        // name is the current millisecond timestamp plus ".jpg".
        val sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val path = "${sdCardDir.path}/${AppUtils.getAppName(context)}"
        val f = File(path, "${System.currentTimeMillis()}.jpg")
        // The File object is only a path until written, so creating the folder after building it
        // is enough.
        FileUtils.createOrExistsDir(path)
        return f
    }

    /**
     * 保存图片
     *
     * @param bitmap 图片
     */
    private fun saveBitmapFile(bitmap: Bitmap, saveFile: File, isShowMsg: Boolean) {
        try {
            // use closes the stream even when compress or flush throws. Quality 100 keeps the most
            // JPEG detail.
            BufferedOutputStream(FileOutputStream(saveFile)).use { bos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                bos.flush()
            }
            if (isShowMsg) {
                ToastUtil.success("保存成功")

                val intent = Intent()
                // The scan broadcast lets gallery apps list the new file.
                intent.action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                intent.data = Uri.fromFile(saveFile)
                activity?.sendBroadcast(intent)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.error("保存失败:${e.message}")
        }

    }
}
