package com.valvitor.ccmall.module.live.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of live gift recharge records.
 */
public class LiveRechargeRecordEntity {
    @SerializedName("pageOffset")
    public int pageOffset;
    @SerializedName("totalPage")
    public int totalPage;
    @SerializedName("datas")
    public ArrayList<DatasBean> datas;

    public static class DatasBean {
        /**
         * "yyyy-MM..." date text.
         */
        @SerializedName("payDate")
        public String payDate;
        /**
         * Month header ("yyyy-MM") set by the list on the first record of each month; not sent by
         * the server.
         */
        public transient String month;
        /**
         * What was recharged, e.g. "微信充值".
         */
        @SerializedName("typeStr")
        public String typeStr;
        /**
         * Amount paid, in cents.
         */
        @SerializedName("payMoney")
        public long payMoney;
        /**
         * 1 gift recharge, 2 withdrawal (the type filter's values).
         */
        @SerializedName("type")
        public int type;
    }
}
