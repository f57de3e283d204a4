package com.valvitor.ccmall.module.jkp;

import android.app.Activity;
import android.content.Intent;

import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPPlatformGoodsDetail;

/**
 * The share screen of a platform item (Taobao, Pinduoduo, JD), opened from its detail page with
 * the extras "catType" and "detail".
 */
public class CreateJkpPlatformShareActivity extends CreateShareActivity {

    public static void start(Activity activity, int catType, JKPPlatformGoodsDetail detail) {
        Intent intent = new Intent(activity, CreateJkpPlatformShareActivity.class);
        intent.putExtra("catType", catType);
        intent.putExtra("detail", detail);
        activity.startActivity(intent);
    }
}
