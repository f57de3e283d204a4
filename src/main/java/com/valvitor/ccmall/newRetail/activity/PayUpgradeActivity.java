/*
 * Loads the order named by the "orderCode" extra through IOrderService.getOrderByCode and fills
 * the amount, store name and store phone views from it. The confirm button hands off to
 * OrderService.viewPayActivity with the same code, while this screen only listens on EventBus and
 * finishes on a newRetailPaySuccess or paySuccess event. Registration happens only after the code
 * check passes, and onDestroy unregisters only when registered.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.OrderService;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 向店主支付: the upgrade order (extra "orderCode") paid straight to the store owner: its amount,
 * the store and a pay button that opens the order's payment. Closes when the payment succeeds.
 */
public class PayUpgradeActivity extends BaseActivity {
    private String mOrderCode;
    private TextView mTvMoney;
    private TextView mTvStore;
    private TextView mTvPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_upgrade);
        setTitle("向店主支付");
        setLeftBlack();
        mTvMoney = findViewById(R.id.tvPayMoney);
        mTvStore = findViewById(R.id.tvPayStore);
        mTvPhone = findViewById(R.id.tvPayStorePhone);
        mOrderCode = getIntent().getStringExtra("orderCode");
        // An empty or missing code ends the screen before any registration, click handler or
        // request is set up.
        if (TextUtils.isEmpty(mOrderCode)) {
            ToastUtil.error("参数错误");
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        findViewById(R.id.tvPayConfirm).setOnClickListener(v -> OrderService.viewPayActivity(this, mOrderCode, -1));
        APIManager.startRequest(ServiceManager.getInstance().createService(IOrderService.class).getOrderByCode(mOrderCode, ""),
                new BaseRequestListener<Order>(this) {
                    @Override
                    public void onSuccess(Order result) {
                        // The amount is shown as ConvertUtil.centToCurrency renders totalMoney for
                        // this activity.
                        mTvMoney.setText(ConvertUtil.centToCurrency(PayUpgradeActivity.this, result.orderMain.totalMoney));
                        // Store name and phone are set only when storeUser is present; otherwise
                        // those views keep their layout text.
                        if (result.storeUser != null) {
                            mTvStore.setText(result.storeUser.storeName);
                            mTvPhone.setText(result.storeUser.phone);
                        }
                    }
                }, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard is needed: when the code check finishes early the activity never registered,
        // yet onDestroy still runs.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Either payment success event closes the screen; every other event is ignored.
        switch (event.getEvent()) {
            case newRetailPaySuccess:
            case paySuccess:
                finish();
                break;
            default:
                break;
        }
    }
}
