package com.valvitor.ccmall.module.jkp;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPPlatformGoodsDetail;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

/**
 * The share text of a platform item (extras "catType" and "detail"): title, prices, coupon and
 * link; the button copies it.
 */
public class CreateJkpPlatformShareActivity extends BaseActivity {

    public static void start(Activity activity, int catType, JKPPlatformGoodsDetail detail) {
        Intent intent = new Intent(activity, CreateJkpPlatformShareActivity.class);
        intent.putExtra("catType", catType);
        intent.putExtra("detail", detail);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jkp_tk_detail);
        setTitle("创建分享");
        setLeftBlack();
        JKPPlatformGoodsDetail detail = (JKPPlatformGoodsDetail) getIntent().getSerializableExtra("detail");
        if (detail == null) {
            finish();
            return;
        }
        String link = TextUtils.isEmpty(detail.couponShortUrl) ? detail.clickUrl : detail.couponShortUrl;
        String shareText = detail.itemTitle
                + "\n原价：¥" + detail.itemPrice
                + "\n券后价：¥" + detail.retailPrice
                + (TextUtils.isEmpty(detail.couponMoney) ? "" : "\n优惠券：¥" + detail.couponMoney)
                + (TextUtils.isEmpty(link) ? "" : "\n" + link);
        FrescoUtil.setImage((SimpleDraweeView) findViewById(R.id.ivTkPic), detail.itemPic);
        ((TextView) findViewById(R.id.tvTkTitle)).setText(shareText);
        ((TextView) findViewById(R.id.tvTkPrice)).setText("");
        TextView tvCopy = findViewById(R.id.tvTkBuy);
        tvCopy.setText("复制分享文案");
        tvCopy.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("share", shareText));
            ToastUtil.success("已复制");
        });
    }
}
