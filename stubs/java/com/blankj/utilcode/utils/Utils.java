// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): the application context the static helpers use.
package com.blankj.utilcode.utils;

import android.annotation.SuppressLint;
import android.content.Context;

final class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private Utils() {
    }

    /** The running application, found through ActivityThread. */
    static Context getContext() {
        if (sContext != null) {
            return sContext;
        }
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Context) {
                sContext = (Context) app;
                return sContext;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalStateException("utilcode: no application context yet");
    }
}
