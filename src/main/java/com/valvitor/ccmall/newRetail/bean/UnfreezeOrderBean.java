package com.valvitor.ccmall.newRetail.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Bare answer of an unfreeze request: code 0 means accepted; message is shown either way.
 */
public class UnfreezeOrderBean {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
}
