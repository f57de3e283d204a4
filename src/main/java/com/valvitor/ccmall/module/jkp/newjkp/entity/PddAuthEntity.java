package com.valvitor.ccmall.module.jkp.newjkp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user has authorised PDD: isBind 0 means not yet.
 */
public class PddAuthEntity {
    @SerializedName("isBind")
    public int isBind;
}
