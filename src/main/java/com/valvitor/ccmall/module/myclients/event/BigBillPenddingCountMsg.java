package com.valvitor.ccmall.module.myclients.event;

import com.valvitor.ccmall.module.auth.event.BaseMsg;

/**
 * Carries the number of big-bill orders waiting for delivery.
 */
public class BigBillPenddingCountMsg extends BaseMsg {
    private int count;

    public BigBillPenddingCountMsg(int action, int count) {
        super(action);
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
