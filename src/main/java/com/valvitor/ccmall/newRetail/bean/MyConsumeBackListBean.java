package com.valvitor.ccmall.newRetail.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of consumption refunds (money back).
 */
public class MyConsumeBackListBean {
    @SerializedName("totalRecord")
    public int totalRecord;
    @SerializedName("datas")
    public List<DatasBean> datas;

    /**
     * A refund row: money values are display texts in yuan; status 1 = completed.
     */
    public static class DatasBean {
        @SerializedName("productName")
        public String productName;
        @SerializedName("orderCode")
        public String orderCode;
        @SerializedName("refundMoney")
        public String refundMoney;
        @SerializedName("refundedMoney")
        public String refundedMoney;
        @SerializedName("status")
        public int status;
        @SerializedName("statusStr")
        public String statusStr;
        @SerializedName("createDate")
        public String createDate;
    }
}
