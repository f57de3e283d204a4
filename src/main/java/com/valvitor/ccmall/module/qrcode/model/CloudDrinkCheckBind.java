package com.valvitor.ccmall.module.qrcode.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user has bound a cloud-drink card (hadBind 0 = no) and the drink page to open.
 */
public class CloudDrinkCheckBind {
    @SerializedName("hadBind")
    public int hadBind;
    @SerializedName("requestUrl")
    public String requestUrl;
}
