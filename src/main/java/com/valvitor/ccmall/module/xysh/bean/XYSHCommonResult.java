package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the credit-life (xysh) server. Depending on the endpoint, the outcome is given by
 * success, by code (most channels 0, SqPay 1) or by resCode; msg / message / resMsg carry the
 * text.
 */
public class XYSHCommonResult<T> {
    @SerializedName("success")
    public boolean success;
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("message")
    public String message;
    @SerializedName("resCode")
    public String resCode;
    @SerializedName("resMsg")
    public String resMsg;
    @SerializedName("data")
    public T data;
}
