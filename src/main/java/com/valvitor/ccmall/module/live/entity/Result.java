package com.valvitor.ccmall.module.live.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of saving a shipping template: code 0 means saved, otherwise message says why not.
 */
public class Result {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
}
