package com.valvitor.ccmall.shared.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvitor.ccmall.R;

/**
 * The empty-list placeholder: a picture with "暂无数据" under it, centred. Used in layouts and as
 * an adapter's empty view.
 */
public class NoData extends LinearLayout {

    private ImageView mImageView;

    public NoData(Context context) {
        this(context, null);
    }

    public NoData(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.cmp_no_data, this, true);
        mImageView = findViewById(R.id.noDataIv);
    }

    /**
     * Replaces the picture; returns this view so it can be passed straight on.
     */
    public NoData setImgRes(int imgRes) {
        mImageView.setImageResource(imgRes);
        return this;
    }
}
