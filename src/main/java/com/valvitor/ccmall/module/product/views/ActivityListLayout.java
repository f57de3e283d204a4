/*
 * A vertical list of activity notes: each addItem call appends one TextView with the given text,
 * and nothing in this class removes rows, so the caller must clear the views before it fills the
 * list again.
 */
package com.valvitor.ccmall.module.product.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.module.shop.views.Utils;

/**
 * The product's activity notes, one line each.
 */
public class ActivityListLayout extends LinearLayout {

    public ActivityListLayout(Context context) {
        // The one-argument constructor delegates, so code-built views get the same orientation and
        // padding as inflated ones.
        this(context, null);
    }

    public ActivityListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(Utils.dpToPx(12), Utils.dpToPx(6), Utils.dpToPx(12), Utils.dpToPx(6));
    }

    public void addItem(String brief) {
        TextView textView = new TextView(getContext());
        textView.setText(brief);
        textView.setTextSize(13);
        // A fixed opaque ARGB colour; with 3dp above and below, neighbouring lines sit 6dp apart.
        textView.setTextColor(0xFFE6313A);
        textView.setPadding(0, Utils.dpToPx(3), 0, Utils.dpToPx(3));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
