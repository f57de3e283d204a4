/*
 * Shows a static help screen whose text lives in its layout, with a black back arrow; start opens
 * it from any Context.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

/**
 * 使用帮助: how a semi-automatic repayment plan works; the text comes from the layout.
 */
public class UpdateDescActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, UpdateDescActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_desc);
        setTitle("使用帮助");
        setLeftBlack();
        // The only action is closing: the button returns to whichever screen started this one, and
        // nothing is saved or sent.
        findViewById(R.id.tvCommit).setOnClickListener(v -> finish());
    }
}
