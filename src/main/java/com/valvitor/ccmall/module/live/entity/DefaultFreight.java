package com.valvitor.ccmall.module.live.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Default freight rule of a shipping template as sent to the server: weights in grams, money in
 * cents.
 */
public class DefaultFreight {
    @SerializedName("initWeight")
    public long initWeight;
    @SerializedName("initFreight")
    public long initFreight;
    @SerializedName("addWeight")
    public long addWeight;
    @SerializedName("addFreight")
    public long addFreight;
}
