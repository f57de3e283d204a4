package com.valvitor.ccmall.module.qrcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of activating a cloud-drink card: code 0 activated (data.requestUrl is the drink page),
 * 3003 already handled elsewhere, anything else an error with message.
 */
public class CloudDrinkActiveSuccess {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public DataBean data;

    public static class DataBean {
        @SerializedName("requestUrl")
        public String requestUrl;
    }
}
