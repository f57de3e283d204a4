// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): logging to android.util.Log.
package com.blankj.utilcode.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
