package com.valvitor.ccmall.newRetail.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the branch shop's promotion records; ex carries the branch shop description
 * (HTML).
 */
public class MyExtensionRecordListBean {
    @SerializedName("totalRecord")
    public int totalRecord;
    @SerializedName("datas")
    public List<DatasBean> datas;
    @SerializedName("ex")
    public ExBean ex;

    public static class ExBean {
        @SerializedName("branchShopDescription")
        public String branchShopDescription;
    }

    /**
     * A promotion record row: who bought what through the branch shop.
     */
    public static class DatasBean {
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("headImage")
        public String headImage;
        @SerializedName("productName")
        public String productName;
        @SerializedName("stock")
        public int stock;
        @SerializedName("createDate")
        public String createDate;
    }
}
