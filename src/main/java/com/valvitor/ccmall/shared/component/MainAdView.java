package com.valvitor.ccmall.shared.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.MainAdModel;

/**
 * The start-screen ad: the ad picture (MainAdModel.backUrl) with a close button under it. The host
 * puts it into a dialog and dismisses the dialog from the close listener.
 */
public class MainAdView extends LinearLayout {

    private ImageView mAdIv;
    private View mCloseBtn;

    public MainAdView(Context context) {
        this(context, null);
    }

    public MainAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cmp_main_ad, this, true);
        mAdIv = findViewById(R.id.adIv);
        mCloseBtn = findViewById(R.id.closeBtn);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        mCloseBtn.setOnClickListener(listener);
    }

    public void setData(MainAdModel model) {
        if (model == null) return;
        Glide.with(getContext()).load(model.backUrl).into(mAdIv);
    }
}
