package com.valvitor.ccmall.newRetail.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The upper store offered for happy-buy: its card (name, image, product count, first products),
 * the countdown lessTime in milliseconds, and the user's order for it if one exists.
 */
public class HappyBuyStore {
    @SerializedName("storeName")
    public String storeName;
    @SerializedName("storeImage")
    public String storeImage;
    @SerializedName("totalCount")
    public int totalCount;
    @SerializedName("pushId")
    public int pushId;
    @SerializedName("lessTime")
    public long lessTime;
    @SerializedName("orderCode")
    public String orderCode;
    @SerializedName("proList")
    public List<ProListBean> proList;

    public static class ProListBean {
        @SerializedName("thumb")
        public String thumb;
    }
}
