package com.valvitor.ccmall.newRetail.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 嗨购须知: the HiGou notice. Confirming it stores READ_HIGOU_NEED_TO_KNOW, so the notice is not
 * asked for again, and posts Event.isReadHigou, which closes the notice dialog that opened it.
 */
public class HiGouDescriptionActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_higou_description);
        setTitle("嗨购须知");
        setLeftBlack();
        findViewById(R.id.tvHigouConfirm).setOnClickListener(v -> {
            getSharedPreferences("READ_HIGOU_NEED_TO_KNOW", Context.MODE_PRIVATE).edit()
                    .putBoolean("READ_HIGOU_NEED_TO_KNOW", true).commit();
            EventBus.getDefault().post(new EventMessage(Event.isReadHigou));
            finish();
        });
    }
}
