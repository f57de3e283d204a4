package com.valvitor.ccmall.module.auth.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One bank from bank/list. Serializable because the bank picker hands the chosen one back in its
 * result Intent.
 */
public class CardItemModel implements Serializable {
    @SerializedName("bankId")
    public String bankId;
    @SerializedName("bankName")
    public String bankName;
    @SerializedName("bankLogo")
    public String bankLogo;
}
