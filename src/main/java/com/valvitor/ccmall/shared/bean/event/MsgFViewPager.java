package com.valvitor.ccmall.shared.bean.event;

/**
 * Posted on the EventBus to open the publish dialog; action 1 opens it in link mode.
 */
public class MsgFViewPager {
    private int mAction;

    public MsgFViewPager(int action) {
        mAction = action;
    }

    public int getAction() {
        return mAction;
    }
}
