package com.valvitor.ccmall.module.qrcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of binding (or checking) a water machine: code 0 is success, and a non-empty
 * data.jumpUrl is the page to open next.
 */
public class CheckHighSchoolBindBean {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("jumpUrl")
        public String jumpUrl;
    }
}
