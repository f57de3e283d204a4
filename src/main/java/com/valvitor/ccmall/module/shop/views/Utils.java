package com.valvitor.ccmall.module.shop.views;

import android.content.res.Resources;

/**
 * Size helpers for the shop views.
 */
public class Utils {

    /**
     * Converts dp to whole pixels with the screen density, rounding to the nearest pixel.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
