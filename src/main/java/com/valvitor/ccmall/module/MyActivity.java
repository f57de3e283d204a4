/*
 * Activity that runs BaseActivity's creation and then writes an error-level log line tagged
 * "test".
 */
package com.valvitor.ccmall.module;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.shared.basic.BaseActivity;

//继承父类
public class MyActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("test", "00000000=====");
    }
}
