/*
 * Static helpers that style TextViews: a struck-through price, a title led by coloured tag chips,
 * and a start-time or countdown label for newcomer products. The countdown is the only part with
 * state. Its CountDownTimer is stored on the view under R.id.core_count_down so the next call can
 * cancel it, and a detach listener cancels it when the view leaves its window.
 */
package com.valvitor.ccmall.shared.util;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;

import androidx.core.content.ContextCompat;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.Tag;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * TextView decorations.
 */
public class TextViewUtil {
    /**
     * One day in milliseconds; the L keeps the product in long arithmetic.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private TextViewUtil() {
    }

    /**
     * Strikes the text through, as for a market price next to the sale price.
     */
    public static void addThroughLine(TextView textView) {
        // OR-ing keeps the paint's existing flags and adds strike-through and anti-aliasing to
        // them rather than replacing them.
        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The title with its tags in front of it, each tag as small white text on the app's red.
     */
    public static void setTagTitle(TextView textView, String title, List<Tag> tags) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tags != null) {
            int background = ContextCompat.getColor(textView.getContext(), R.color.colorPrimary);
            for (Tag tag : tags) {
                // Tags with no name are skipped, so no empty chip appears.
                if (tag == null || tag.name == null || tag.name.length() == 0) {
                    continue;
                }
                int start = builder.length();
                // The inner spaces give the chip's background padding on both sides. The space
                // appended after the spans are set stays plain and separates chips: tag "A"
                // becomes " A " in red plus one unstyled space.
                builder.append(' ').append(tag.name).append(' ');
                int end = builder.length();
                builder.setSpan(new BackgroundColorSpan(background), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new RelativeSizeSpan(0.9f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(' ');
            }
        }
        builder.append(title == null ? "" : title);
        textView.setText(builder);
    }

    /**
     * When a newcomer-zone product may be bought: within a day of the start and with countDown,
     * the hours, minutes and seconds left tick in countFormat ("还剩%d:%d:%d可购买"); otherwise
     * the start time ("MM月dd日 HH:mm") goes into dateFormat ("%s可购买"). With no start time set
     * the product waits for the member to qualify.
     */
    public static void setNewerBuyDate(Context context, final TextView textView, SkuInfo.NewerConfigEntity config,
                                       final String dateFormat, final String countFormat, boolean countDown) {
        // A view may still carry a timer from an earlier call; cancelling it first stops two
        // timers from writing to the same view.
        Object previous = textView.getTag(R.id.core_count_down);
        if (previous instanceof CountDownTimer) {
            ((CountDownTimer) previous).cancel();
            textView.setTag(R.id.core_count_down, null);
        }
        if (config == null || TextUtils.isEmpty(config.startDate)) {
            textView.setText(String.format(dateFormat, "满足条件后"));
            return;
        }
        long start = TimeUtils.string2Millis(config.startDate);
        long left = start - System.currentTimeMillis();
        // A start time that has already passed shows the "now" wording at once.
        if (left <= 0) {
            textView.setText(String.format(dateFormat, "现在"));
            return;
        }
        // Example: with 30 hours left, the date shows even when countDown is set; with 2 hours
        // left and countDown set, the timer ticks instead.
        if (!countDown || left > DAY_MILLIS) {
            textView.setText(String.format(dateFormat,
                    new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(start))));
            return;
        }
        final CountDownTimer timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,000 ms gives 3725 s, shown as 1, 2 and 5 for hours, minutes and
                // seconds.
                long seconds = millisUntilFinished / 1000;
                textView.setText(String.format(Locale.CHINA, countFormat, seconds / 3600, seconds % 3600 / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                textView.setText(String.format(dateFormat, "现在"));
            }
        };
        textView.setTag(R.id.core_count_down, timer);
        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself, so it does not stay on the view after the timer it
                // cancels is gone.
                v.removeOnAttachStateChangeListener(this);
                timer.cancel();
            }
        });
        // The timer starts only after it has been tagged and the listener added, so a later call
        // or a detach can find and cancel it.
        timer.start();
    }
}
