/*
 * Callback payload of six Strings, amount and status included, so comparisons or arithmetic need
 * text handling or parsing first.
 */
package com.valvitor.ccmall.module.world.entity;

import com.google.gson.annotations.SerializedName;

public class WxMiniCallBackEntity {

    @SerializedName("shopCode")
    public String shopCode;
    @SerializedName("amount")
    public String amount;
    @SerializedName("desc")
    public String desc;
    @SerializedName("merchantOrderNo")
    public String merchantOrderNo;
    @SerializedName("status")
    public String status;
    @SerializedName("time")
    public String time;

    @Override
    public String toString() {
        // Each value is printed inside single quotes, so a null field shows as status='null'.
        return "WxMiniCallBackEntity{" +
                "shopCode='" + shopCode + '\'' +
                ", amount='" + amount + '\'' +
                ", desc='" + desc + '\'' +
                ", merchantOrderNo='" + merchantOrderNo + '\'' +
                ", status='" + status + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
