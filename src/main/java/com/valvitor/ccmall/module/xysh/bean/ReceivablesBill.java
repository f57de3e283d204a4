package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One receivables (quick-pay) transaction of a month; amounts in yuan. txnSts: "0" not started,
 * "1" in progress, "2" succeeded, anything else failed.
 */
public class ReceivablesBill implements Serializable {
    @SerializedName("tranId")
    public String tranId;
    @SerializedName("txnAmt")
    public double txnAmt;
    @SerializedName("feeAmt")
    public double feeAmt;
    /**
     * Card the money was paid into.
     */
    @SerializedName("clrCardNo")
    public String clrCardNo;
    /**
     * Card the money was taken from.
     */
    @SerializedName("txnCardNo")
    public String txnCardNo;
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("payTime")
    public String payTime;
    @SerializedName("txnSts")
    public String txnSts;

    /**
     * Display text of txnSts.
     */
    public String getStateText() {
        if ("0".equals(txnSts)) {
            return "未进行";
        } else if ("1".equals(txnSts)) {
            return "进行中";
        } else if ("2".equals(txnSts)) {
            return "交易成功";
        }
        return "交易失败";
    }
}
