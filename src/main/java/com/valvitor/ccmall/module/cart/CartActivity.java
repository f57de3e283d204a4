package com.valvitor.ccmall.module.cart;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

/**
 * 购物车: hosts the cart page (CartFragment), which has its own header. Extras "tab" and "from"
 * tell where it was opened from.
 */
public class CartActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_page_host);
        if (savedInstanceState == null) {
            CartFragment fragment = new CartFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.layoutPage, fragment).commit();
        }
    }
}
