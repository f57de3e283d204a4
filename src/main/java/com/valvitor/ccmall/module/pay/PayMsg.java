package com.valvitor.ccmall.module.pay;

import com.valvitor.ccmall.module.auth.event.BaseMsg;

/**
 * Outcome of a payment, posted on EventBus. Actions: 1, 4 and 6 paid; 2, 3, 5 and 8 not paid
 * (message tells why); 7 the payment screen was closed (or, for live openings, paid through
 * PayOrderActivity).
 */
public class PayMsg extends BaseMsg {
    public String message;

    public PayMsg(int action, String message) {
        super(action);
        this.message = message;
    }
}
