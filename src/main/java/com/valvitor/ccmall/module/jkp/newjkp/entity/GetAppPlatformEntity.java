package com.valvitor.ccmall.module.jkp.newjkp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One shopping platform (Taobao, JD, PDD ...). appId is the platform's catType; only status 1
 * platforms are open.
 */
public class GetAppPlatformEntity {
    @SerializedName("appId")
    public int appId;
    @SerializedName("appName")
    public String appName;
    @SerializedName("status")
    public int status;
    /**
     * The picture shown on its grid entry.
     */
    @SerializedName("icon")
    public String icon;
}
