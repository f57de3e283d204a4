package com.valvitor.ccmall.module.live.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Provinces a shipping template does not deliver to, sent by id.
 */
public class NotSendArea {
    @SerializedName("provinceIdList")
    public List<String> provinceIdList;
}
