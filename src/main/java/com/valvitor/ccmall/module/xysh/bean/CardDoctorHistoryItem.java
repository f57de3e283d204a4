package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One earlier credit-card appraisal; productResult is the URL of its result page.
 */
public class CardDoctorHistoryItem {
    @SerializedName("productResult")
    public String productResult;
    @SerializedName("name")
    public String name;
    @SerializedName("bankCard")
    public String bankCard;
    @SerializedName("createTime")
    public String createTime;
}
