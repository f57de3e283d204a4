package com.valvitor.ccmall.shared.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvitor.ccmall.R;

/**
 * The title bar of the screens: a left icon, a centred title (text, or an image in its place)
 * and on the right either a text or an icon. Left and right items are hidden until they are set;
 * their click listeners are set by the screen.
 */
public class HeaderLayout extends FrameLayout {

    private ImageView mLeftIv;
    private TextView mTitleTv;
    private ImageView mTitleIv;
    private TextView mRightTv;
    private ImageView mRightIv;

    public HeaderLayout(Context context) {
        this(context, null);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.cmp_header_layout, this, true);
        mLeftIv = findViewById(R.id.headerLeftIv);
        mTitleTv = findViewById(R.id.headerTitleTv);
        mTitleIv = findViewById(R.id.headerTitleIv);
        mRightTv = findViewById(R.id.headerRightTv);
        mRightIv = findViewById(R.id.headerRightIv);
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.cmp_white));
        }
    }

    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleIv.setVisibility(View.GONE);
    }

    /**
     * Shows a picture in place of the title text.
     */
    public void setTitleImage(int drawableRes) {
        mTitleIv.setImageResource(drawableRes);
        mTitleIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.GONE);
    }

    public void setLeftDrawable(int drawableRes) {
        mLeftIv.setImageResource(drawableRes);
        mLeftIv.setVisibility(View.VISIBLE);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        mLeftIv.setOnClickListener(listener);
    }

    /**
     * Shows the right icon in place of the right text.
     */
    public void setRightDrawable(int drawableRes) {
        mRightIv.setImageResource(drawableRes);
        mRightIv.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.GONE);
    }

    /**
     * Shows the right text in place of the right icon; an empty text hides it.
     */
    public void setRightText(CharSequence text) {
        mRightTv.setText(text);
        boolean show = !TextUtils.isEmpty(text);
        mRightTv.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            mRightIv.setVisibility(View.GONE);
        }
    }

    /**
     * @param colorRes a colour resource id
     */
    public void setRightTextColor(int colorRes) {
        mRightTv.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * The right text and the right icon share one listener: whichever is shown fires it.
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
        mRightIv.setOnClickListener(listener);
    }

    /**
     * Red bar with white title and right text. The left icon is the screen's to set.
     */
    public void makeHeaderRed() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cmp_red));
        int white = ContextCompat.getColor(getContext(), R.color.cmp_white);
        mTitleTv.setTextColor(white);
        mRightTv.setTextColor(white);
    }

    /**
     * @param colorRes a colour resource id for the bar's background
     */
    public void makeHeaderColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
