/*
 * Answers whether the device has a connected network by reading the active network from the system
 * connectivity service through the application context; a missing context or service counts as
 * offline.
 */
package com.valvitor.ccmall.shared.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valvitor.ccmall.MyApplication;

/**
 * The device's network state.
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * True when a network is connected.
     */
    public static boolean isNetworkAvailable() {
        Context context = MyApplication.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Null when no network is active.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
