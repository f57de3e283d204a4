/*
 * Shows one searched item and lets the user follow its coupon link. start puts the serializable
 * item into the Intent, and onCreate reads it back under the same "skuInfo" key.
 */
package com.valvitor.ccmall.module.jkp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * A Taobao item found by the JKP search (extra "skuInfo"): its picture, title and price; the
 * button opens its coupon link.
 */
public class JiKaoPuProductDetailActivity extends BaseActivity {

    public static void start(Context context, SkuInfo skuInfo) {
        Intent intent = new Intent(context, JiKaoPuProductDetailActivity.class);
        intent.putExtra("skuInfo", skuInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jkp_tk_detail);
        setTitle("商品详情");
        setLeftBlack();
        // Without the extra, the screen closes at once and returns before any view is filled.
        SkuInfo skuInfo = (SkuInfo) getIntent().getSerializableExtra("skuInfo");
        if (skuInfo == null) {
            finish();
            return;
        }
        // Each field falls back: pictUrl else thumb, and title else name. The price text is empty
        // when reservePrice is null, and otherwise prefixed, so 19.9 shows ¥19.9.
        FrescoUtil.setImage((SimpleDraweeView) findViewById(R.id.ivTkPic), TextUtils.isEmpty(skuInfo.pictUrl) ? skuInfo.thumb : skuInfo.pictUrl);
        ((TextView) findViewById(R.id.tvTkTitle)).setText(TextUtils.isEmpty(skuInfo.title) ? skuInfo.name : skuInfo.title);
        ((TextView) findViewById(R.id.tvTkPrice)).setText(skuInfo.reservePrice == null ? "" : "¥" + skuInfo.reservePrice);
        // openTaobao shows an error toast instead of opening anything when couponShortUrl is
        // empty.
        findViewById(R.id.tvTkBuy).setOnClickListener(v -> OutLinkUtils.openTaobao(this, skuInfo.couponShortUrl));
    }
}
