package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A member found by phone number to hand a gift to; msgInfo is an optional HTML tip.
 */
public class SearchClient {
    @SerializedName("memberId")
    public String memberId;
    @SerializedName("headImage")
    public String headImage;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("msgInfo")
    public String msgInfo;
}
