/*
 * Screen that shows the platform layout and sets its title to "CCMALL&" followed by tileName.
 * Since tileName stays empty in this code, the title is the bare prefix.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

public class JKPPlatformActivity extends BaseActivity {


    private String tileName = "";
    private String type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jkp_platform);
        ButterKnife.bind(this);

        String name = "CCMALL&" + tileName;
        setTitle(name);
    }
}
