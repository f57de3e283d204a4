package com.valvitor.ccmall.newRetail.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of user/checkIsBind: isBind 0 means the user may pay, 3 means an inviter must be bound
 * first.
 */
public class UpMemberInfoBean {
    @SerializedName("isBind")
    public int isBind;
}
