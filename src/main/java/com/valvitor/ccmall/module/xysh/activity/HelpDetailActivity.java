/*
 * Shows a fixed help detail screen: it sets the layout, binds views, sets the title and calls
 * setLeftBlack.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

public class HelpDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        ButterKnife.bind(this);
        setTitle("帮助文档");
        setLeftBlack();
    }
}
