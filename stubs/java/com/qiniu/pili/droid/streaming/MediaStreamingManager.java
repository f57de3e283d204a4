// Stand-in for Qiniu PLDroidMediaStreaming: the push session. There is no streaming service and no camera engine here: the session prepares (PREPARING,
// READY) and switches cameras (CAMERA_SWITCHED), but startStreaming answers false, since nothing can be pushed, and so
// picture streaming cannot be toggled either. States reach the listener on the main thread.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class MediaStreamingManager {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private AVCodecType mEncodingType;
    private CameraStreamingSetting mCameraSetting;
    private MicrophoneStreamingSetting mMicrophoneSetting;
    private StreamingProfile mProfile;
    private boolean mPrepared;
    private boolean mReady;
    private StreamingStateChangedListener mStateListener;
    private StreamingSessionListener mSessionListener;
    private StreamStatusCallback mStreamStatusCallback;
    private AudioSourceCallback mAudioSourceCallback;
    private StreamingPreviewCallback mPreviewCallback;
    private SurfaceTextureCallback mSurfaceTextureCallback;

    /**
     * The GLSurfaceView is ignored, so nothing is ever drawn into it. The library renders the
     * camera preview into that view.
     */
    public MediaStreamingManager(Context context, GLSurfaceView preview, AVCodecType encodingType) {
        mContext = context;
        mEncodingType = encodingType;
    }

    /**
     * Stores the settings and always answers true, without opening a camera or checking them. The
     * library sets up capture and encoding here.
     */
    public boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting microphoneSetting,
                           StreamingProfile profile) {
        mCameraSetting = cameraSetting;
        mMicrophoneSetting = microphoneSetting;
        mProfile = profile;
        mPrepared = true;
        return true;
    }

    public boolean resume() {
        if (!mPrepared) {
            return false;
        }
        if (!mReady) {
            mReady = true;
            notifyState(StreamingState.PREPARING, null);
            notifyState(StreamingState.READY, null);
        }
        return true;
    }

    public void pause() {
        mReady = false;
    }

    public void destroy() {
        mReady = false;
        mPrepared = false;
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /** Nothing can be pushed without a streaming service. */
    public boolean startStreaming() {
        return false;
    }

    public boolean stopStreaming() {
        return false;
    }

    public boolean togglePictureStreaming() {
        return false;
    }

    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {
        if (!mReady) {
            return false;
        }
        // Only the recorded id changes before CAMERA_SWITCHED is posted; no camera is reopened,
        // unlike the library, which switches the capture source.
        mCameraSetting.setCameraId(facingId.ordinal());
        notifyState(StreamingState.CAMERA_SWITCHED, facingId.ordinal());
        return true;
    }

    public void updateEncodingType(AVCodecType encodingType) {
        mEncodingType = encodingType;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        mProfile = profile;
    }

    public void setAutoRefreshOverlay(boolean autoRefresh) {
    }

    /**
     * Does nothing here. The library turns its native log output on or off.
     */
    public void setNativeLoggingEnabled(boolean enabled) {
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        mStateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        mSessionListener = listener;
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
        mStreamStatusCallback = callback;
    }

    /**
     * These callbacks are stored but never called in this stub: with no capture and no push
     * running, no audio buffers, preview frames, textures or stream status reports ever reach
     * them. The library calls them while capturing and streaming.
     */
    public void setAudioSourceCallback(AudioSourceCallback callback) {
        mAudioSourceCallback = callback;
    }

    public void setStreamingPreviewCallback(StreamingPreviewCallback callback) {
        mPreviewCallback = callback;
    }

    public void setSurfaceTextureCallback(SurfaceTextureCallback callback) {
        mSurfaceTextureCallback = callback;
    }

    private void notifyState(final StreamingState state, final Object extra) {
        mMainHandler.post(() -> {
            if (mStateListener != null) {
                mStateListener.onStateChanged(state, extra);
            }
        });
    }
}
