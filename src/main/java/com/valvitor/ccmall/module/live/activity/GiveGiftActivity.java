/*
 * Lets the user add a gift bag for a member identified by phone. start puts the phone in the
 * intent, onCreate shows it as "会员：<phone>", and the confirm button sends giveGiftBag(phone) to
 * the live service. A success shows a toast and closes the page. Any other outcome leaves the page
 * open, because finish is called only from onSuccess.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.ToastUtil;

/**
 * 给刚开通 VIP 的会员加送直播礼包。
 */
public class GiveGiftActivity extends BaseActivity {

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, GiveGiftActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_gift);
        setTitle("加送礼包");
        setLeftBlack();
        // When the extra is absent this is null, and String.format then shows "会员：null".
        String phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.tvGiftPhone)).setText(String.format("会员：%s", phone));
        findViewById(R.id.tvGiftConfirm).setOnClickListener(v ->
                APIManager.startRequest(ServiceManager.getInstance().createService(ILiveService.class).giveGiftBag(phone),
                        new BaseRequestListener<Object>(this) {
                            @Override
                            public void onSuccess(Object result) {
                                ToastUtil.success("赠送成功");
                                finish();
                            }
                        }, this));
    }
}
