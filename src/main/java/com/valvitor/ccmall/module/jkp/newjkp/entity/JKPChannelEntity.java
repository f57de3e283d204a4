package com.valvitor.ccmall.module.jkp.newjkp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One goods channel of a platform. status 0 means the channel is not open yet.
 */
public class JKPChannelEntity {
    @SerializedName("catId")
    public int catId;
    @SerializedName("catName")
    public String catName;
    @SerializedName("status")
    public int status;
    /**
     * The picture shown on its grid entry.
     */
    @SerializedName("icon")
    public String icon;
}
