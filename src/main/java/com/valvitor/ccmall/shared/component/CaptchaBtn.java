package com.valvitor.ccmall.shared.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvitor.ccmall.R;

/**
 * The "get SMS code" button. The screen runs the countdown through setText/setEnabled; the button
 * shows red while it can be tapped and grey while disabled.
 */
public class CaptchaBtn extends TextView {

    public CaptchaBtn(Context context) {
        this(context, null);
    }

    public CaptchaBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getText().length() == 0) {
            setText("获取验证码");
        }
        int enabled = ContextCompat.getColor(context, R.color.cmp_red);
        int disabled = ContextCompat.getColor(context, R.color.cmp_text_gray);
        setTextColor(new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                new int[]{disabled, enabled}));
        setClickable(true);
    }
}
