package com.valvitor.ccmall.module.live.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shipping template being created or edited. isShippingFree is 1 for free shipping;
 * freeQuantity 0 means no "free from n pieces" rule.
 */
public class AddShippingTemplate {
    @SerializedName("storeId")
    public String storeId;
    @SerializedName("templateName")
    public String templateName;
    @SerializedName("isShippingFree")
    public int isShippingFree;
    @SerializedName("calculateType")
    public int calculateType;
    @SerializedName("freeQuantity")
    public int freeQuantity;
    @SerializedName("notSendArea")
    public NotSendArea notSendArea;
    @SerializedName("defaultFreight")
    public DefaultFreight defaultFreight;
    @SerializedName("freightList")
    public List<FreightList> freightList;
}
