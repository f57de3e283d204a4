/*
 * Keeps a camera preview and stream running in a small overlay window. showFloatingWindowView
 * first tears down any earlier window. It then adds the given view at the top end corner, builds a
 * streaming manager on the preview inside it, and starts streaming on a background thread.
 * dismiss, which a tap on the view also triggers, stops and destroys the manager under the
 * object's lock and removes the view.
 */
package com.valvitor.ccmall.module.live.widgets;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.live.CameraPreviewFrameView;

/**
 * 主播离开直播页面时的悬浮小窗：在窗口上显示摄像头预览，并用同样的设置继续向推流地址推流。
 * 点击小窗关闭它。
 */
public class AnchorFloatingWindow {
    private WindowManager mWindowManager;
    private View mView;
    private MediaStreamingManager mStreamingManager;

    public void showFloatingWindowView(Context context, View view, CameraStreamingSetting cameraSetting,
                                       MicrophoneStreamingSetting microphoneSetting, String pushUrl,
                                       StreamingProfile profile) {
        // Calling this again replaces the window and stream rather than stacking a second one.
        dismiss();
        Context appContext = context.getApplicationContext();
        mWindowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        // From Android O an app overlay must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE. FLAG_NOT_FOCUSABLE lets key input go to the window underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.TOP;
        mView = view;
        mView.setOnClickListener(v -> dismiss());
        mWindowManager.addView(mView, params);

        // The given view must contain a CameraPreviewFrameView with id cameraPreview_surfaceView,
        // which the manager draws the camera into.
        CameraPreviewFrameView preview = view.findViewById(R.id.cameraPreview_surfaceView);
        mStreamingManager = new MediaStreamingManager(appContext, preview, AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC);
        mStreamingManager.prepare(cameraSetting, microphoneSetting, profile);
        mStreamingManager.resume();
        if (pushUrl != null) {
            final MediaStreamingManager manager = mStreamingManager;
            // Streaming starts off the UI thread. Under the lock the thread checks that its
            // manager is still current, so if a dismiss or a newer show ran first, the replaced
            // manager is never started.
            new Thread(() -> {
                synchronized (AnchorFloatingWindow.this) {
                    if (mStreamingManager == manager) {
                        manager.startStreaming();
                    }
                }
            }).start();
        }
    }

    public boolean isShowing() {
        return mView != null;
    }

    /**
     * Safe to call again: each part checks for null first, so a second call does nothing.
     */
    public void dismiss() {
        synchronized (this) {
            if (mStreamingManager != null) {
                mStreamingManager.stopStreaming();
                mStreamingManager.pause();
                mStreamingManager.destroy();
                mStreamingManager = null;
            }
        }
        if (mView != null && mWindowManager != null) {
            mWindowManager.removeView(mView);
        }
        mView = null;
    }
}
