package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the credit-card application service; code 0 means success and result holds the
 * payload.
 */
public class ApplyCreditCommonResult<T> {
    @SerializedName("code")
    public int code;
    @SerializedName("result")
    public T result;

    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * A bank offering cards. searchUrl is its application-progress page.
     */
    public static class BankItem {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("code")
        public String code;
        @SerializedName("stationChannelId")
        public String stationChannelId;
        @SerializedName("searchUrl")
        public String searchUrl;
    }
}
