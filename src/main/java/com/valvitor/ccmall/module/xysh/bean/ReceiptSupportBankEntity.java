package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A bank supported by a receipt channel. No screen in the tree reads its contents yet.
 */
public class ReceiptSupportBankEntity {
    @SerializedName("bankName")
    public String bankName;
    /**
     * Limits in yuan.
     */
    @SerializedName("singleLimit")
    public double singleLimit;
    @SerializedName("dayLimit")
    public double dayLimit;
}
