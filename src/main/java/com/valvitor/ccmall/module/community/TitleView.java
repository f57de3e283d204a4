/*
 * Builds a title bar in code, without a layout file: a back icon pinned to the start edge and a
 * single-line title centred over the whole bar. After construction, only setTitle changes it.
 */
package com.valvitor.ccmall.module.community;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvitor.ccmall.R;

/**
 * A title bar placed in a screen's own layout: a back arrow that closes the screen it sits in,
 * and a centred title.
 */
public class TitleView extends FrameLayout {
    private ImageView mBackIv;
    private TextView mTitleTv;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp converted to pixels for this screen's density, used as the icon's padding on every
        // side so the tappable area is larger than the arrow.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        mBackIv = new ImageView(context);
        mBackIv.setImageResource(R.mipmap.icon_back_black);
        mBackIv.setPadding(padding, padding, padding, padding);
        addView(mBackIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only when the view was inflated with an Activity as its context; with any
                // other context the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        mTitleTv = new TextView(context);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleTv.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        mTitleTv.setSingleLine(true);
        addView(mTitleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Keeps a background that the layout attributes set, which the super constructor has
        // already read; only a bar without one gets white.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }
}
