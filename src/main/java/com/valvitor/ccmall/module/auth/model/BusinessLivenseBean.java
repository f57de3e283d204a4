/*
 * Gson model of a business-licence audit record. The answer nests it under the key
 * businessLivenseBean, which the inner wrapper maps.
 */
package com.valvitor.ccmall.module.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Business-licence audit record. accountAuth/getBusinessLivenseStatus answers it inside
 * BusinessLivenseBeanWrapper.
 */
public class BusinessLivenseBean {
    /**
     * Reason given when the audit failed.
     */
    @SerializedName("remark")
    public String remark;
    @SerializedName("photoUrl")
    public String photoUrl;
    @SerializedName("manageName")
    public String manageName;
    @SerializedName("idCard")
    public String idCard;
    @SerializedName("bankName")
    public String bankName;
    @SerializedName("bankAccount")
    public String bankAccount;

    /**
     * Parse the response into this wrapper and read the record from its single field; the field
     * stays null when the key is missing.
     */
    public static class BusinessLivenseBeanWrapper {
        @SerializedName("businessLivenseBean")
        public BusinessLivenseBean businessLivenseBean;
    }
}
