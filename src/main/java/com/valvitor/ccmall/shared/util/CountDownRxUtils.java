/*
 * Runs second-by-second count-downs in a TextView: either a fixed number of seconds for a button,
 * or the time left until an end date. Both kinds subscribe to Observable.interval, limited with
 * take, and observe it on the main thread through ViewObserver. ViewObserver keeps the
 * subscription in the view's tag, so a newer count-down on the same view disposes the older one.
 * It also disposes the subscription once the view leaves the window.
 */
package com.valvitor.ccmall.shared.util;

import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Count-downs shown in a TextView, ticking once a second with RxJava.
 */
public class CountDownRxUtils {

    private CountDownRxUtils() {
    }

    /**
     * The verification-code button: disabled and showing the seconds left ("59s"), then enabled
     * again with the text it is given.
     */
    public static void textViewCountDown(final TextView textView, final int seconds, final String endText) {
        // Shows the full count at once, because interval emits its first tick only after one
        // second.
        textView.setEnabled(false);
        textView.setText(String.format(Locale.CHINA, "%ds", seconds));
        Observable.interval(1, TimeUnit.SECONDS)
                .take(seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ViewObserver(textView) {
                    @Override
                    public void onNext(Long tick) {
                        // Ticks are numbered from 0, so with 60 seconds tick 0 shows 59 and tick
                        // 58 shows 1. Tick 59 gives 0 and is skipped, which leaves the end text to
                        // onComplete.
                        long left = seconds - tick - 1;
                        if (left > 0) {
                            textView.setText(String.format(Locale.CHINA, "%ds", left));
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        textView.setText(endText);
                        textView.setEnabled(true);
                    }
                });
    }

    /**
     * The time left until the end date ("yyyy-MM-dd HH:mm:ss"): the hours, minutes and seconds,
     * two digits each, go into timeFormat, and that into format. At the end Event.countDownComplete
     * is posted.
     */
    public static void textViewCountDown(final TextView textView, String endDate, final String format,
                                         final String timeFormat) {
        final long endMillis = TimeUtils.string2Millis(endDate);
        long left = secondsLeft(endMillis);
        textView.setText(String.format(format, timeText(timeFormat, left)));
        // An end date already reached posts completion at once and starts no timer.
        if (left <= 0) {
            EventBus.getDefault().post(new EventMessage(Event.countDownComplete));
            return;
        }
        // Fixes the number of ticks at the seconds left now, but each tick recomputes from the
        // clock, so a late tick still shows the real time left.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(left)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ViewObserver(textView) {
                    @Override
                    public void onNext(Long tick) {
                        textView.setText(String.format(format, timeText(timeFormat, secondsLeft(endMillis))));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Forces zeros at the end, because the last tick can still round up to one
                        // second.
                        textView.setText(String.format(format, timeText(timeFormat, 0)));
                        EventBus.getDefault().post(new EventMessage(Event.countDownComplete));
                    }
                });
    }

    private static long secondsLeft(long endMillis) {
        // Rounds up to whole seconds, so 1500 ms left gives 2 and 1 ms gives 1; a past end gives
        // 0.
        return Math.max(0, (endMillis - System.currentTimeMillis() + 999) / 1000);
    }

    private static String timeText(String timeFormat, long seconds) {
        // For 3725 seconds this gives hours 1, minutes 2 and seconds 5, shown as 01, 02 and 05;
        // hours are not capped at 24.
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return String.format(timeFormat, twoDigits(hours), twoDigits(minutes), twoDigits(secs));
    }

    private static String twoDigits(long value) {
        return String.format(Locale.CHINA, "%02d", value);
    }

    /**
     * Stops ticking once the TextView has left the window, so a closed screen is not updated.
     */
    private abstract static class ViewObserver implements Observer<Long> {
        private final TextView mTextView;
        private Disposable mDisposable;

        ViewObserver(TextView textView) {
            mTextView = textView;
        }

        @Override
        public void onSubscribe(Disposable d) {
            mDisposable = d;
            // A new count-down on the same view replaces the one running there.
            Object previous = mTextView.getTag(R.id.core_count_down);
            if (previous instanceof Disposable) {
                ((Disposable) previous).dispose();
            }
            // Stores the new subscription under the same tag key so that the next count-down on
            // this view can find and dispose it.
            mTextView.setTag(R.id.core_count_down, d);
            mTextView.addOnAttachStateChangeListener(new android.view.View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(android.view.View v) {
                }

                @Override
                public void onViewDetachedFromWindow(android.view.View v) {
                    // Removes itself so the listener acts only once.
                    v.removeOnAttachStateChangeListener(this);
                    // Disposing stops the interval, so onComplete never runs and neither the end
                    // text nor the completion event appears.
                    if (!mDisposable.isDisposed()) {
                        mDisposable.dispose();
                    }
                }
            });
        }

        /**
         * Ignores errors, leaving the text as the last tick set it.
         */
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }
}
