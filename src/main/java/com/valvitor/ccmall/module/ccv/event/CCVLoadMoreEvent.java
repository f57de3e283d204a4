/*
 * Event message whose action code asks the detail fragment to load the next page.
 */
package com.valvitor.ccmall.module.ccv.event;

import com.valvitor.ccmall.module.auth.event.BaseMsg;

public class CCVLoadMoreEvent extends BaseMsg {
    public CCVLoadMoreEvent(int action) {
        super(action);
    }

    public static final int CCVTLOADMORE = 0;
}
