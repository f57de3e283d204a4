/*
 * Shows the after-sale layout and uses ButterKnife to bind its MagicIndicator field; onCreate does
 * nothing else with the indicator.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewRetailAfterSaleNRefundsActivity extends BaseActivity {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newretail_after_sale);
        ButterKnife.bind(this);
    }
}
