package com.valvitor.ccmall.newRetail.utils;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the countdowns of the new-retail screens, so that a screen can stop them all at once when
 * it goes away or reloads.
 */
public class TimerControl {
    private static TimerControl sInstance;

    private final List<CountDownTimer> mTimers = new ArrayList<>();

    public static synchronized TimerControl getInstance() {
        if (sInstance == null) {
            sInstance = new TimerControl();
        }
        return sInstance;
    }

    private TimerControl() {
    }

    /**
     * Registers a running countdown.
     */
    public synchronized void add(CountDownTimer timer) {
        if (timer != null) {
            mTimers.add(timer);
        }
    }

    /**
     * Cancels every registered countdown and forgets them.
     */
    public synchronized void closeAll() {
        for (CountDownTimer timer : mTimers) {
            timer.cancel();
        }
        mTimers.clear();
    }
}
