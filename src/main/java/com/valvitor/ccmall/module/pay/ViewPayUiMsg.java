/*
 * Message holding a type code, passed to BaseMsg, plus an optional object payload and
 * mParentSkuId; the one-argument constructor leaves both null.
 */
package com.valvitor.ccmall.module.pay;

import com.valvitor.ccmall.module.auth.event.BaseMsg;

public class ViewPayUiMsg extends BaseMsg {
    public static final int VIEW_SWITCH_CHANGE_BUY = 1;
    public Object mObject;
    public String mParentSkuId;

    public ViewPayUiMsg(int type) {
        super(type);
    }

    public ViewPayUiMsg(int type, Object object, String parentSkuId) {
        super(type);
        mObject = object;
        mParentSkuId = parentSkuId;
    }
}
