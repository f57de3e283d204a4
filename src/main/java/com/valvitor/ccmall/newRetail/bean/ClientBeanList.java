package com.valvitor.ccmall.newRetail.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the user's clients (gift clients).
 */
public class ClientBeanList {
    @SerializedName("datas")
    public List<ClientBean> datas;

    /**
     * A client row; a non-empty noteName replaces the nickname as title, and a non-empty
     * orderCode lets the user open the client's order.
     */
    public static class ClientBean {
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
        @SerializedName("orderCode")
        public String orderCode;
    }
}
