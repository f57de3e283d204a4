/*
 * Event message that passes an integer action code to its base class and defines one action
 * constant, valued 0.
 */
package com.valvitor.ccmall.module.ccv.event;

import com.valvitor.ccmall.module.auth.event.BaseMsg;

public class CCVTransferCCMSuccessEvent extends BaseMsg {
    public CCVTransferCCMSuccessEvent(int action) {
        super(action);
    }

    public static final int CCVTRANSFERCCMSUCCESS = 0;
}
