package com.valvitor.ccmall.module.live.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Deposit order created for a live-store supplier; orderCode is paid on the pay screen.
 */
public class DepositEntity {
    @SerializedName("orderCode")
    public String orderCode;
}
