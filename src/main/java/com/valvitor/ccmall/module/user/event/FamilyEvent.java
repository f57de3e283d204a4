package com.valvitor.ccmall.module.user.event;

import com.valvitor.ccmall.module.auth.event.BaseMsg;

/**
 * Posted after a gift was handed to a client (action 1). type 0 means a gift box was used, 1 a
 * set meal.
 */
public class FamilyEvent extends BaseMsg {
    private int type;

    public FamilyEvent(int action) {
        super(action);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
