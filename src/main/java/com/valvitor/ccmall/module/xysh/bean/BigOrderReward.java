package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a client may still be given a gift: isMax 0 means yes, otherwise msgInfo explains.
 */
public class BigOrderReward {
    @SerializedName("isMax")
    public int isMax;
    @SerializedName("msgInfo")
    public String msgInfo;
}
