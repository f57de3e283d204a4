/*
 * Writes loose string values to a private preferences file of its own, separate from the session
 * file, so the logout clear in SessionUtil leaves them in place.
 */
package com.valvitor.ccmall.shared.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the app keeps between runs, outside the login session.
 */
public class SharedPreferenceUtils {
    private static final String PREFS_NAME = "ccmall_prefs";

    private SharedPreferenceUtils() {
    }

    public static void putStringKey(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // Goes through the application context, so any context passed in reaches the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
