package com.valvitor.ccmall.shared.util;

import android.util.Log;

/**
 * Logs the live stream's quality figures to the device log; no log service is reached.
 */
public class LogAliyunSDK {
    private static final String TAG = "LiveInfo";
    private static LogAliyunSDK sInstance;

    private LogAliyunSDK() {
    }

    public static synchronized LogAliyunSDK getInstance() {
        if (sInstance == null) {
            sInstance = new LogAliyunSDK();
        }
        return sInstance;
    }

    /**
     * Logs the stream's bitrate, frame rate, who streams which room, and the download and
     * upload speeds.
     */
    public void setLiveInfo(String bitrate, String fps, String memberId, String liveId,
                                         String receive, String send) {
        Log.d(TAG, "live " + liveId + " member " + memberId + ": " + bitrate + ", " + fps
                + " fps, down " + receive + ", up " + send);
    }
}
