/*
 * Pays an order that already exists with the pay password the user types. onCreate reads the
 * extras and closes at once when orderCode is empty. For a shop order it fetches the order to show
 * the amount due, while live orders get a fixed title. pay checks the password, Base64-encodes it,
 * and sends it to the live service when goodsType is positive or to the order service otherwise.
 * Each success posts its events and closes the screen.
 */
package com.valvitor.ccmall.module.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;

/**
 * Pays an order that already exists from the balance, with the pay password.
 * Extras: "orderCode"; "goodsType" 1 (opening a member's live rights) or 2 (the live store
 * deposit) for live orders, none for a shop order; "payType" for a shop order (5 balance,
 * 11 shopping vouchers, 20 retail store balance; anything else pays from the balance).
 * A paid shop order is posted as PayMsg 1 and as paySuccess for the order lists, a paid live
 * order as PayMsg 7.
 */
public class PayOrderActivity extends BaseActivity {
    /**
     * The payType sent for a shop order when the extra is neither 11 nor 20, including the default
     * -1 when the extra is absent.
     */
    private static final int PAY_TYPE_BALANCE = 5;

    private String mOrderCode;
    private int mGoodsType;
    private int mPayType;
    private TextView mTvTitle;
    private EditText mEtPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        setTitle("订单支付");
        setLeftBlack();
        mOrderCode = getIntent().getStringExtra("orderCode");
        mGoodsType = getIntent().getIntExtra("goodsType", 0);
        // -1 when missing; pay reads it only for shop orders.
        mPayType = getIntent().getIntExtra("payType", -1);
        // Checked before any view is looked up, so an order without a code ends with an error
        // toast and never reaches a request.
        if (TextUtils.isEmpty(mOrderCode)) {
            ToastUtil.error("订单不存在");
            finish();
            return;
        }
        mTvTitle = findViewById(R.id.tvPayOrderTitle);
        mEtPassword = findViewById(R.id.etPayPassword);
        ((TextView) findViewById(R.id.tvPayOrderCode)).setText("订单号：" + mOrderCode);
        findViewById(R.id.tvPayOrderConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // Live orders get a fixed title and skip the lookup; any other goodsType, including the
        // default 0, loads the shop order.
        if (mGoodsType == 1) {
            mTvTitle.setText("开通直播权限 · 余额支付");
        } else if (mGoodsType == 2) {
            mTvTitle.setText("店铺保证金 · 余额支付");
        } else {
            loadOrder();
        }
    }

    private void loadOrder() {
        IOrderService service = ServiceManager.getInstance().createService(IOrderService.class);
        APIManager.startRequest(service.getOrderByCode(mOrderCode, ""), new BaseRequestListener<Order>(this) {
            @Override
            public void onSuccess(Order result) {
                if (result != null && result.orderMain != null) {
                    // Set only when both the order and its main part come back; otherwise the
                    // title keeps the layout's text.
                    mTvTitle.setText("应付金额：" + MoneyUtil.centToYuan¥Str(result.orderMain.payMoney));
                }
            }
        }, this);
    }

    private void pay() {
        String password = mEtPassword.getText().toString().trim();
        // Trimmed first, so a password of only spaces counts as empty and is rejected before any
        // request.
        if (TextUtils.isEmpty(password)) {
            ToastUtil.error("请输入支付密码");
            return;
        }
        // NO_WRAP keeps the encoded text on one line; for example "123456" becomes "MTIzNDU2".
        String encoded = Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // Any positive goodsType goes to the live service, which receives the goodsType as well.
        if (mGoodsType > 0) {
            ILiveService service = ServiceManager.getInstance().createService(ILiveService.class);
            APIManager.startRequest(service.payOrder(mOrderCode, mGoodsType, encoded), new BaseRequestListener<Object>(this) {
                @Override
                public void onSuccess(Object result) {
                    // Live payments report action 7 and show no success toast, unlike the shop
                    // path.
                    EventBus.getDefault().post(new PayMsg(7, ""));
                    finish();
                }
            }, this);
        } else {
            // For example payType 11 or 20 passes unchanged, while 3 or -1 becomes 5.
            int payType = mPayType == 11 || mPayType == 20 ? mPayType : PAY_TYPE_BALANCE;
            IOrderService service = ServiceManager.getInstance().createService(IOrderService.class);
            APIManager.startRequest(service.payByBalance(mOrderCode, encoded, payType), new BaseRequestListener<Object>(this) {
                @Override
                public void onSuccess(Object result) {
                    ToastUtil.success("支付成功");
                    // Both events are posted before finish, so their listeners hear of the payment
                    // while this screen is still closing.
                    EventBus.getDefault().post(new PayMsg(1, ""));
                    EventBus.getDefault().post(new EventMessage(Event.paySuccess));
                    finish();
                }
            }, this);
        }
    }
}
