package com.valvitor.ccmall.module.live.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A live-store supplier application. existFlag 0 (from checkStoreExist) means the user already
 * has a store whose name can prefill the form.
 */
public class ApplyInfoEntity {
    /**
     * The store's id, once the store exists.
     */
    @SerializedName("storeId")
    public String storeId;
    @SerializedName("existFlag")
    public int existFlag;
    @SerializedName("storeName")
    public String storeName;
    @SerializedName("storeBusinessProvince")
    public String storeBusinessProvince;
    @SerializedName("storeBusinessCity")
    public String storeBusinessCity;
    @SerializedName("storeBusinessArea")
    public String storeBusinessArea;
    @SerializedName("storeBusinessAddr")
    public String storeBusinessAddr;
    @SerializedName("phone")
    public String phone;
    @SerializedName("mail")
    public String mail;
}
