package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A bank that cards can be added for. Serializable because the bank picker returns it in an
 * Intent.
 */
public class SelectSupportBankItem implements Serializable {
    @SerializedName("bankAbbr")
    public String bankAbbr;
    @SerializedName("bankName")
    public String bankName;
}
