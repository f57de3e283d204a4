package com.valvitor.ccmall.newRetail.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A rule or agreement text; content is HTML.
 */
public class ActiveValueRule {
    @SerializedName("content")
    public String content;
}
