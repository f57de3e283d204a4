package com.valvitor.ccmall.module.auth.event;

/**
 * Base EventBus message: subscribers switch on the action code given at construction.
 */
public class BaseMsg {
    private int action;

    public BaseMsg(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
