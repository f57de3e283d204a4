package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A credit card that can be applied for. Serializable because it is passed to the application
 * form.
 */
public class ApplyCreditCardItem implements Serializable {
    @SerializedName("stationChannelId")
    public String stationChannelId;
    @SerializedName("cardName")
    public String cardName;
    @SerializedName("cardImg")
    public String cardImg;
    @SerializedName("cardDesc")
    public String cardDesc;
    @SerializedName("bankName")
    public String bankName;
}
