// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): dp to px with the system display density.
package com.blankj.utilcode.utils;

import android.content.res.Resources;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
