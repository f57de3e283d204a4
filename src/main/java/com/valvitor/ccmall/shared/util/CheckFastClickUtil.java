package com.valvitor.ccmall.shared.util;

import android.os.SystemClock;

/**
 * Tells a repeated tap from a fresh one.
 */
public class CheckFastClickUtil {
    private static final long MIN_CLICK_INTERVAL = 1000L;
    private static long sLastClickTime;

    private CheckFastClickUtil() {
    }

    /**
     * True for a tap that may act: the previous tap was at least a second ago (or there was none).
     * False for a quick repeat. The tap counts as the last one either way.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = sLastClickTime != 0 && now - sLastClickTime < MIN_CLICK_INTERVAL;
        sLastClickTime = now;
        return !fast;
    }
}
