package com.valvitor.ccmall.module.live.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One regional freight rule of a shipping template as sent to the server: weights in grams,
 * money in cents, and the provinces it applies to.
 */
public class FreightList {
    @SerializedName("initWeight")
    public long initWeight;
    @SerializedName("initFreight")
    public long initFreight;
    @SerializedName("addWeight")
    public long addWeight;
    @SerializedName("addFreight")
    public long addFreight;
    @SerializedName("provinceIdList")
    public List<String> provinceIdList;
}
