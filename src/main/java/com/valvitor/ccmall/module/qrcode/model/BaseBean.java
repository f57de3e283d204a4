package com.valvitor.ccmall.module.qrcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Bare answer of the campus check: code 0 means the user is a campus (high-school) user.
 */
public class BaseBean {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
}
