package com.valvitor.ccmall.shared.component;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * An amount field: digits with at most one decimal point and at most two digits after it
 * (yuan and fen). Input that would break that is refused.
 */
public class DecimalEditText extends EditText {

    private static final Pattern AMOUNT = Pattern.compile("^(\\d+(\\.\\d{0,2})?)?$");

    public DecimalEditText(Context context) {
        this(context, null);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new AmountFilter()});
    }

    private static class AmountFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (AMOUNT.matcher(result).matches()) {
                return null;
            }
            // A point typed first becomes "0.".
            if (".".equals(result)) {
                return "0.";
            }
            return "";
        }
    }
}
