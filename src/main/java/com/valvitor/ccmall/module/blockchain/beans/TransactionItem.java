package com.valvitor.ccmall.module.blockchain.beans;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the CCV transfer log. Whole-network detail rows are copied into the same shape.
 * isExend is local list state (row expanded), not part of the server data.
 */
public class TransactionItem {
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("fee")
    public String fee;
    @SerializedName("owner")
    public String owner;
    @SerializedName("target")
    public String target;
    /**
     * 转入 or 转出.
     */
    @SerializedName("typeStr")
    public String typeStr;
    @SerializedName("amout")
    public String amout;

    public transient boolean isExend;
}
