package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Membership migration offer: when moveTag is set the user can move from startVipStr to
 * endVipStr.
 */
public class Translation {
    @SerializedName("moveTag")
    public boolean moveTag;
    @SerializedName("startVipStr")
    public String startVipStr;
    @SerializedName("endVipStr")
    public String endVipStr;
}
