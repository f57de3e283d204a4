package com.valvitor.ccmall.shared.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters for decimal amounts typed into EditTexts.
 */
public class UtilEditText {

    private UtilEditText() {
    }

    /**
     * Weights: at most one digit after the point.
     */
    public static InputFilter oneDecimalFilter() {
        return new DecimalInputFilter(1);
    }

    /**
     * Money: at most two digits after the point.
     */
    public static InputFilter twoDecimalFilter() {
        return new DecimalInputFilter(2);
    }

    /**
     * Accepts digits and one point, with at most the given count of digits after the point.
     */
    private static class DecimalInputFilter implements InputFilter {
        private final int mDecimals;

        DecimalInputFilter(int decimals) {
            mDecimals = decimals;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                return null;
            }
            if (!result.matches("\\d*(\\.\\d{0," + mDecimals + "})?")) {
                return "";
            }
            // A leading point gets a 0 in front of it.
            if (result.startsWith(".") && dstart == 0) {
                return "0" + source.subSequence(start, end);
            }
            return null;
        }
    }
}
