package com.valvitor.ccmall.shared.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left until a moment as "HH:mm:ss" (with "N天" in front past a day), ticking
 * every second, and tells its OnFinishListener once the moment is reached.
 */
public class CountDown extends TextView {

    public interface OnFinishListener {
        void onFinish();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnFinishListener mOnFinishListener;
    /** The moment counted down to, as elapsed-realtime millis; 0 when not running. */
    private long mEndElapsed;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEndElapsed - SystemClock.elapsedRealtime();
            if (left <= 0) {
                mEndElapsed = 0;
                showLeft(0);
                if (mOnFinishListener != null) {
                    mOnFinishListener.onFinish();
                }
                return;
            }
            showLeft(left);
            // The next tick lands on the next whole second left.
            long delay = left % 1000;
            mHandler.postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public CountDown(Context context) {
        super(context);
    }

    public CountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    /**
     * Counts down to endTime (System.currentTimeMillis() time base); a past endTime finishes at
     * once.
     */
    public void start(long endTime) {
        cancel();
        mEndElapsed = SystemClock.elapsedRealtime() + Math.max(0, endTime - System.currentTimeMillis());
        mTick.run();
    }

    /** Stops counting without telling the listener. */
    public void cancel() {
        mHandler.removeCallbacks(mTick);
        mEndElapsed = 0;
    }

    private void showLeft(long millis) {
        long seconds = (millis + 999) / 1000;
        long days = seconds / 86400;
        long h = seconds % 86400 / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        String time = String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        setText(days > 0 ? days + "天" + time : time);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEndElapsed != 0) {
            mHandler.removeCallbacks(mTick);
            mTick.run();
        }
    }
}
