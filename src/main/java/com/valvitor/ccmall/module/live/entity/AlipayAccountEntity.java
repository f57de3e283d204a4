package com.valvitor.ccmall.module.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Alipay account used for a withdrawal. Passed between the withdrawal screens in Intents, so it
 * is Serializable. totalMoney is in cents.
 */
public class AlipayAccountEntity implements Serializable {
    @SerializedName("alipayUser")
    public String alipayUser;
    /**
     * The Alipay account bound for payouts.
     */
    @SerializedName("alipayAccount")
    public String alipayAccount;
    @SerializedName("totalMoney")
    public long totalMoney;
}
