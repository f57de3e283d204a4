/*
 * Shows one sale to its seller by sending two separate requests for the same order code. One fills
 * status, code, buyer, amount and a product list in seller and detail mode; the other fills the
 * profit line. Either reply may arrive first, because each writes only its own views. A reply that
 * brings nothing leaves its views as the layout had them.
 */
package com.valvitor.ccmall.module.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.order.adapter.OrderItemAdapter;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.OrderProfit;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.util.MoneyUtil;

/**
 * A sale as its seller sees it (extra "orderCode"): state, buyer, products, amount and the
 * seller's profit with whether it is still frozen.
 */
public class OrderSaleDetailActivity extends BaseActivity {
    private String mOrderCode;
    private IOrderService mService;
    private TextView mTvStatus;
    private TextView mTvOrderCode;
    private TextView mTvBuyer;
    private TextView mTvTotal;
    private TextView mTvProfit;
    private RecyclerView mRecyclerView;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-activity context, such as the application,
     * because Android needs a task to start an activity from there.
     */
    public static void start(Context context, String orderCode) {
        Intent intent = new Intent(context, OrderSaleDetailActivity.class);
        intent.putExtra("orderCode", orderCode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sale_detail);
        setTitle("订单详情");
        setLeftBlack();
        // The code is read before loadData, which uses it for both requests.
        mOrderCode = getIntent().getStringExtra("orderCode");
        mTvStatus = findViewById(R.id.tvSaleStatus);
        mTvOrderCode = findViewById(R.id.tvSaleOrderCode);
        mTvBuyer = findViewById(R.id.tvSaleBuyer);
        mTvTotal = findViewById(R.id.tvSaleTotal);
        mTvProfit = findViewById(R.id.tvSaleProfit);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The service is created before loadData, because both requests are built from it.
        mService = ServiceManager.getInstance().createService(IOrderService.class);
        loadData();
    }

    private void loadData() {
        APIManager.startRequest(mService.getOrderByCode(mOrderCode, "0"), new BaseRequestListener<Order>(this) {
            @Override
            public void onSuccess(Order order) {
                // A null order or orderMain leaves every view untouched, including the product
                // list.
                if (order == null || order.orderMain == null) {
                    return;
                }
                mTvStatus.setText(order.orderMain.orderStatusStr);
                mTvOrderCode.setText("订单号：" + order.orderMain.orderCode);
                // A missing nickname shows an empty buyer name instead of the word null.
                mTvBuyer.setText("买家：" + (order.orderMain.nickName == null ? "" : order.orderMain.nickName));
                mTvTotal.setText("订单金额：" + MoneyUtil.centToYuan¥Str(order.orderMain.totalMoney));
                // The adapter adds order.products to its own list and skips a null list, so a
                // reply without products shows an empty list.
                OrderItemAdapter adapter = new OrderItemAdapter(OrderSaleDetailActivity.this, order.products);
                // Seller model stops taps from opening product pages, and detail model shows each
                // product's price.
                adapter.setSellerModel(true);
                adapter.setDetailModel(true);
                mRecyclerView.setAdapter(adapter);
            }
        }, this);
        APIManager.startRequest(mService.getOrderProfit(mOrderCode), new BaseRequestListener<OrderProfit>() {
            @Override
            public void onSuccess(OrderProfit profit) {
                if (profit == null) {
                    return;
                }
                // Status -1 shows that the buyer has not paid, 0 shows the profit is still frozen,
                // and any other value shows it as unfrozen. For example, status 2 falls to the
                // last branch and shows （已解冻）.
                String state = profit.status == -1 ? "（买家未付款）" : profit.status == 0 ? "（未解冻）" : "（已解冻）";
                mTvProfit.setText("可得提成：" + MoneyUtil.centToYuan¥Str(profit.profitMoney) + state);
            }
        }, this);
    }
}
