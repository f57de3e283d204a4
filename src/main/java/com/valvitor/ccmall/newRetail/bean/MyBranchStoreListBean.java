package com.valvitor.ccmall.newRetail.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's branch shops; ex carries the branch shop description (HTML).
 */
public class MyBranchStoreListBean {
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
     * A branch shop row.
     */
    public static class DatasBean {
        @SerializedName("memberId")
        public String memberId;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("headImage")
        public String headImage;
        @SerializedName("phone")
        public String phone;
        @SerializedName("createDate")
        public String createDate;
    }
}
