package com.valvitor.ccmall.module.live.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper of an existing supplier application, as answered by getApplyInfo.
 */
public class ApplyHeadEntity {
    @SerializedName("applyBean")
    public ApplyInfoEntity applyBean;
}
