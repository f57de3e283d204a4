// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): a builder of coloured, clickable text.
package com.blankj.utilcode.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

public final class SpannableStringUtils {
    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final CharSequence mText;
        private Integer mForegroundColor;
        private ClickableSpan mClickSpan;

        private Builder(CharSequence text) {
            mText = text;
        }

        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            return this;
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            mClickSpan = clickSpan;
            return this;
        }

        /**
         * Each span covers all of mText because this stub's builder takes no appended segments,
         * unlike the library's, whose append starts a new segment for later spans.
         */
        public SpannableStringBuilder create() {
            SpannableStringBuilder builder = new SpannableStringBuilder(mText);
            int end = builder.length();
            if (mForegroundColor != null) {
                builder.setSpan(new ForegroundColorSpan(mForegroundColor), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mClickSpan != null) {
                builder.setSpan(mClickSpan, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return builder;
        }
    }
}
