package com.valvitor.ccmall.module.blockchain.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the transfer-out excess check: isAllow == 1 lets the transfer go on, otherwise msg
 * says why not.
 */
public class Excess {
    @SerializedName("isAllow")
    public int isAllow;
    @SerializedName("msg")
    public String msg;
}
