package com.valvitor.ccmall.shared.util;

import android.app.Activity;

import com.valvitor.ccmall.module.pay.PayMsg;
import com.valvitor.ccmall.shared.bean.Order;

import org.greenrobot.eventbus.EventBus;

/**
 * Alipay payments. There is no Alipay on this device, so the order stays unpaid and the
 * checkout is told so.
 */
public class AliPayUtils {
    /**
     * PayMsg action for a payment that did not happen; the checkout then opens the order.
     */
    private static final int PAY_NOT_DONE = 3;

    private AliPayUtils() {
    }

    public static void pay(Activity activity, Order order) {
        EventBus.getDefault().post(new PayMsg(PAY_NOT_DONE, "支付宝不可用，订单未支付"));
    }
}
