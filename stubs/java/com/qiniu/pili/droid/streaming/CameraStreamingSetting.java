// Stand-in for Qiniu PLDroidMediaStreaming: camera settings (which camera, preview size, mirroring, focus, beauty filter).
package com.qiniu.pili.droid.streaming;

import android.hardware.Camera;

/**
 * Every setter only records its value, and nothing in this stub reads the values back. In
 * PLDroidMediaStreaming these settings choose and configure the camera the session opens.
 */
public class CameraStreamingSetting {
    public enum CAMERA_FACING_ID { CAMERA_FACING_BACK, CAMERA_FACING_FRONT, CAMERA_FACING_3RD }

    public enum PREVIEW_SIZE_LEVEL { SMALL, MEDIUM, LARGE }

    public enum PREVIEW_SIZE_RATIO { RATIO_4_3, RATIO_16_9 }

    public enum VIDEO_FILTER_TYPE { VIDEO_FILTER_NONE, VIDEO_FILTER_BEAUTY }

    public static class FaceBeautySetting {
        public float beautyLevel;
        public float whiten;
        public float redden;

        public FaceBeautySetting(float beautyLevel, float whiten, float redden) {
            this.beautyLevel = beautyLevel;
            this.whiten = whiten;
            this.redden = redden;
        }
    }

    private int mCameraId;
    private boolean mFrontCameraMirror;
    private boolean mFrontCameraPreviewMirror;
    private boolean mContinuousFocusModeEnabled;
    private PREVIEW_SIZE_LEVEL mPrvSizeLevel = PREVIEW_SIZE_LEVEL.MEDIUM;
    private PREVIEW_SIZE_RATIO mPrvSizeRatio = PREVIEW_SIZE_RATIO.RATIO_16_9;
    private int mResetTouchFocusDelayInMs;
    private FaceBeautySetting mFaceBeautySetting;
    private VIDEO_FILTER_TYPE mVideoFilter = VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE;
    private boolean mBuiltInFaceBeautyEnabled;

    /** How many cameras the device has. */
    public static int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    public CameraStreamingSetting setCameraId(int cameraId) {
        mCameraId = cameraId;
        return this;
    }


    public CameraStreamingSetting setFrontCameraMirror(boolean mirror) {
        mFrontCameraMirror = mirror;
        return this;
    }

    public CameraStreamingSetting setFrontCameraPreviewMirror(boolean mirror) {
        mFrontCameraPreviewMirror = mirror;
        return this;
    }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) {
        mContinuousFocusModeEnabled = enabled;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        mPrvSizeLevel = level;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        mPrvSizeRatio = ratio;
        return this;
    }

    public CameraStreamingSetting setResetTouchFocusDelayInMs(int delay) {
        mResetTouchFocusDelayInMs = delay;
        return this;
    }

    public CameraStreamingSetting setFaceBeautySetting(FaceBeautySetting setting) {
        mFaceBeautySetting = setting;
        return this;
    }

    public CameraStreamingSetting setVideoFilter(VIDEO_FILTER_TYPE filter) {
        mVideoFilter = filter;
        return this;
    }

    public CameraStreamingSetting setBuiltInFaceBeautyEnabled(boolean enabled) {
        mBuiltInFaceBeautyEnabled = enabled;
        return this;
    }
}
