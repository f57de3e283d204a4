/*
 * Payment-creation record in which every field is a String except debug, an int. So actualPrice
 * stays text and is never parsed as a number. A missing key leaves null, or 0 for debug.
 */
package com.valvitor.ccmall.module.world.entity;

import com.google.gson.annotations.SerializedName;

public class CreateWxPayEntity {
    @SerializedName("actualPrice")
    public String actualPrice;
    @SerializedName("appid")
    public String appid;
    @SerializedName("debug")
    public int debug;
    @SerializedName("merchantOrderNo")
    public String merchantOrderNo;
    @SerializedName("productName")
    public String productName;
    @SerializedName("request")
    public String request;
    @SerializedName("shopKey")
    public String shopKey;
    @SerializedName("sign")
    public String sign;
    @SerializedName("sourid")
    public String sourid;
    @SerializedName("url")
    public String url;
}
