package com.valvitor.ccmall.shared.bean;

/**
 * Answer of the seckill order check. status 1 means the member may open the exchange page;
 * otherwise message says why not.
 */
public class ActivityCheckResult {
    public int status;
    public String message;

    public boolean isOk() {
        return status == 1;
    }
}
