package com.valvitor.ccmall.module.cart;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.CartManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车: the number of goods in the cart, which the cart count updates (Event.cartAmountUpdate)
 * keep current. Extras "tab" and "from" tell where it was opened from.
 */
public class CartActivity extends BaseActivity {
    private TextView mTvCart;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_page);
        setTitle("购物车");
        setLeftBlack();
        mTvCart = findViewById(R.id.tvPageContent);
        mTvCart.setText("购物车");
        EventBus.getDefault().register(this);
        CartManager.getAmount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(EventMessage message) {
        if (message.getEvent() == Event.cartAmountUpdate && message.getData() instanceof Integer) {
            mTvCart.setText("购物车中共有 " + message.getData() + " 件商品");
        }
    }
}
