/*
 * Fills five counters from one order status count request for the "onnOrder" kind: waiting
 * payment, waiting shipment, shipped, waiting comment and after-sales.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.GetOrderStatusCount;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;

/**
 * 经营数据: the store's new-retail orders counted by state.
 */
public class BusinessDataActivity extends BaseActivity {
    private TextView mTvWaitPay;
    private TextView mTvWaitShip;
    private TextView mTvHasShip;
    private TextView mTvWaitComment;
    private TextView mTvAfterSales;

    /**
     * Callers need no Intent of their own; no extras are passed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BusinessDataActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which return null without
        // it.
        setContentView(R.layout.activity_business_data);
        setTitle("经营数据");
        setLeftBlack();
        mTvWaitPay = findViewById(R.id.tvWaitPayCount);
        mTvWaitShip = findViewById(R.id.tvWaitShipCount);
        mTvHasShip = findViewById(R.id.tvHasShipCount);
        mTvWaitComment = findViewById(R.id.tvWaitCommentCount);
        mTvAfterSales = findViewById(R.id.tvAfterSalesCount);
        // The request is sent once per creation, so the counts are not reloaded when the screen
        // resumes.
        APIManager.startRequest(ServiceManager.getInstance().createService(IOrderService.class).getOrderStatusCount("onnOrder"),
                new BaseRequestListener<GetOrderStatusCount>(this) {
                    @Override
                    public void onSuccess(GetOrderStatusCount result) {
                        // String.valueOf turns each count into text. Passing a bare int to setText
                        // would look it up as a string resource id instead.
                        mTvWaitPay.setText(String.valueOf(result.waitPay));
                        mTvWaitShip.setText(String.valueOf(result.waitShip));
                        mTvHasShip.setText(String.valueOf(result.hasShip));
                        mTvWaitComment.setText(String.valueOf(result.waitComment));
                        mTvAfterSales.setText(String.valueOf(result.afterSales));
                    }
                }, this);
    }
}
