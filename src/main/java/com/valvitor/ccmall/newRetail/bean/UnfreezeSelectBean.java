package com.valvitor.ccmall.newRetail.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the unfreeze-application status menu.
 */
public class UnfreezeSelectBean {
    @SerializedName("statusStr")
    public String statusStr;
}
