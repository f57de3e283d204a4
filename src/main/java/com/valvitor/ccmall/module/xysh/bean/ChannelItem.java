package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A payment channel. The fee of an amount is amount * channelRate / 100 + serviceCharge (yuan).
 * h5Verification 1 routes quick pay through the ctfPay endpoints. Serializable because it is
 * passed to the quick-pay screens.
 */
public class ChannelItem implements Serializable {
    @SerializedName("paymentChannelId")
    public String paymentChannelId;
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("channelShortName")
    public String channelShortName;
    /**
     * Percent.
     */
    @SerializedName("channelRate")
    public double channelRate;
    @SerializedName("serviceCharge")
    public double serviceCharge;
    @SerializedName("h5Verification")
    public int h5Verification;
    /**
     * Limits in yuan.
     */
    @SerializedName("singleLimit")
    public double singleLimit;
    @SerializedName("dayLimit")
    public double dayLimit;
    /**
     * When the channel trades and when the money arrives, as text.
     */
    @SerializedName("tradeTime")
    public String tradeTime;
    @SerializedName("arriveTime")
    public String arriveTime;
}
