/*
 * Runs a face liveness check: it sets the liveness SDK license path when the companion flag says
 * it is not yet done, obtains the camera permission and then the storage permission, and only then
 * launches LivenessActivity for a result. start is the entry point. The host activity must pass
 * its permission callback to onRequestPermissionsResult, which asks for the other permission or
 * launches the check. Request code 11 is used for the camera request, 12 for the storage request,
 * and the check reports back to the activity under 712.
 */
package com.valvitor.ccmall.module.face

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi

import com.linkface.liveness.LFLivenessSDK
import com.valvitor.ccmall.shared.util.ToastUtil

import java.io.File

/**
 * 人脸识别
 */
class LivenessHelper {

    /**
     * The flag lives in the companion, so every LivenessHelper instance reads and writes the same
     * value.
     */
    companion object {
        // 是否初始化SDK
        var isInitSDK = false
    }

    fun start(a: Activity) {
        if (!isInitSDK) {
            initSDK(a)
        }
        // Below API 23 permissions are granted at install time, so the check launches without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (a.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Camera is asked for first; storage is requested later from
                // onRequestPermissionsResult once camera is granted.
                a.requestPermissions(arrayOf(Manifest.permission.CAMERA), 11)
            } else {
                if (a.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    a.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 12)
                } else {
                    startActivity(a)
                }
            }
        } else {
            startActivity(a)
        }

    }

    /**
     * Only grantResults[0] is read because each request carries a single permission. An empty
     * array, as after an interrupted request, counts as a denial.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun onRequestPermissionsResult(a: Activity, requestCode: Int,
                                   permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 11) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (a.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    a.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 12)
                } else {
                    startActivity(a)
                }
            } else {
                ToastUtil.success("相机权限未获得")
            }
        }
        // After storage is granted, camera is checked again, so the check launches only when both
        // are held.
        if (requestCode == 12) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (a.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    a.requestPermissions(arrayOf(Manifest.permission.CAMERA), 11)
                } else {
                    startActivity(a)
                }
            } else {
                ToastUtil.success("存储权限未获得")
            }
        }
    }

    /**
     * Any launch failure is caught and only printed, so the user gets no message.
     */
    private fun startActivity(a: Activity) {
        try {
            //bundle可以进行配置
            val bundle = Bundle()
            //输出类型
            bundle.putString("outType", "singleImg")
            //检测动作
            // BLINK 眨眼、 MOUTH 张嘴、 NOD 点头、 YAW 摇头
            bundle.putString("com.linkface.liveness.motionSequence", "BLINK MOUTH NOD YAW")
            bundle.putBoolean("soundNotice", true)
            //检测难度
            bundle.putString("complexity", "normal")

            val intent = Intent()
            intent.setClass(a, LivenessActivity::class.java)
            intent.putExtras(bundle)
            // These three result flags go on the intent as separate extras, apart from the
            // configuration bundle.
            intent.putExtra("key_detect_image_result", true)
            intent.putExtra("key_detect_proto_buf_result", true)
            intent.putExtra("key_detect_video_result", true)
            a.startActivityForResult(intent, 712)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The relative path "/liveness_license/LinkfaceID.lic" is passed together with the bare file
     * name.
     */
    private fun initSDK(a: Activity) {
        val licenseDir = File.separator + "liveness_license" + File.separator + "LinkfaceID.lic"
        LFLivenessSDK.getInstance(a).initLicPath(licenseDir, "LinkfaceID.lic")
    }
}
