package com.valvitor.ccmall.module.adsdk;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * The interstitial ad shown before a coupon is opened. Closing it posts Event.adsdk, which lets
 * the coupon screen go on.
 */
public class InterstitialAdActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ad);
        findViewById(R.id.tvAdClose).setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new EventMessage(Event.adsdk));
    }
}
