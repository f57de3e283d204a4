package com.valvitor.ccmall.module.instant;

/**
 * Posted (sticky) by a flash-sale listing before it opens the product: action 2 asks the product
 * screen to buy at once.
 */
public class MsgInstant {
    private final int mAction;

    public MsgInstant(int action) {
        mAction = action;
    }

    public int getAction() {
        return mAction;
    }
}
