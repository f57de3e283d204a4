package com.valvitor.ccmall.newRetail.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One change of the new-retail stock: stock is the change (negative when used), statusStr its
 * state (e.g. frozen / unfrozen).
 */
public class NewRetailStockBean {
    @SerializedName("orderCode")
    public String orderCode;
    @SerializedName("typeStr")
    public String typeStr;
    @SerializedName("statusStr")
    public String statusStr;
    @SerializedName("stock")
    public int stock;
    @SerializedName("createDate")
    public String createDate;
}
