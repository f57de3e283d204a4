package com.valvitor.ccmall.module.pay;

import android.os.SystemClock;

/**
 * Guards a request against repeated taps: a counter started for a request lets the next one
 * through only after a short pause.
 */
public class Counter {
    private static final long INTERVAL_MS = 1500;

    private final long mStartTime;

    private Counter(long startTime) {
        mStartTime = startTime;
    }

    /**
     * Marks a request as started now.
     */
    public static Counter startReq() {
        return new Counter(SystemClock.elapsedRealtime());
    }

    /**
     * Whether enough time has passed since the request started for another one.
     */
    public boolean shouldReq() {
        return SystemClock.elapsedRealtime() - mStartTime >= INTERVAL_MS;
    }
}
