package com.valvitor.ccmall.module.jkp.newjkp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The click URL fetched for a banner activity.
 */
public class UrlEntity {
    @SerializedName("clickUrl")
    public String clickUrl;
}
