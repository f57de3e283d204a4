// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): dp to px with the system display density.
package com.blankj.utilcode.utils;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return ConvertUtils.dp2px(dpValue);
    }
}
