package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A confirmed quick-pay order; amounts in yuan. txnSts: "0" not started, "1" in progress, "2"
 * succeeded, anything else failed.
 */
public class ReceiptOrder implements Serializable {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("txnAmt")
    public double txnAmt;
    @SerializedName("repayAmt")
    public double repayAmt;
    @SerializedName("feeAmt")
    public double feeAmt;
    @SerializedName("executeDate")
    public String executeDate;
    @SerializedName("txnSts")
    public String txnSts;

    /**
     * Display text of txnSts.
     */
    public String getOrderStatus() {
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
