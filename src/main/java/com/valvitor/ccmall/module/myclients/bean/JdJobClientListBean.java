package com.valvitor.ccmall.module.myclients.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the clients of a JD job cycle, with how many promotions each made.
 */
public class JdJobClientListBean {
    @SerializedName("datas")
    public List<DatasBean> datas;

    public static class DatasBean {
        @SerializedName("memberId")
        public String memberId;
        @SerializedName("headImage")
        public String headImage;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("noteName")
        public String noteName;
        @SerializedName("phone")
        public String phone;
        @SerializedName("vipTypeStr")
        public String vipTypeStr;
        @SerializedName("quantity")
        public int quantity;
    }
}
