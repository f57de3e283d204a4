package com.valvitor.ccmall.module.myclients.event;

import com.valvitor.ccmall.module.auth.event.BaseMsg;

/**
 * Posted after extension links were claimed, so the link lists reload.
 */
public class JdLinkSuccessEvent extends BaseMsg {
    public JdLinkSuccessEvent(int action) {
        super(action);
    }
}
