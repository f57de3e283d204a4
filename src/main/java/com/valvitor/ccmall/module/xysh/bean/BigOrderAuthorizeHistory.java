package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the gifts handed out, with the totals sold in ex.
 */
public class BigOrderAuthorizeHistory {
    @SerializedName("datas")
    public List<DatasBean> datas;
    @SerializedName("ex")
    public ExBean ex;

    public static class ExBean {
        @SerializedName("vipCount")
        public Integer vipCount;
        @SerializedName("supervisorCount")
        public Integer supervisorCount;
    }

    /**
     * type 1 is a gift box, anything else a set meal.
     */
    public static class DatasBean {
        @SerializedName("headUrl")
        public String headUrl;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("phone")
        public String phone;
        @SerializedName("type")
        public int type;
        @SerializedName("typeCount")
        public int typeCount;
        @SerializedName("authorizeDate")
        public String authorizeDate;
    }
}
