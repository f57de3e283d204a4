package com.valvitor.ccmall.module.jkp.newjkp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of platform goods. For catType 1 the next page cursor comes back in ex.minId.
 */
public class JKPPlatformGoodsList {
    @SerializedName("datas")
    public List<DatasBean> datas;
    @SerializedName("ex")
    public ExBean ex;

    public static class ExBean {
        @SerializedName("minId")
        public String minId;
    }

    /**
     * Prices are decimal texts, shown after MoneyUtil.cleanZero; forecastProfit is shown as
     * received.
     */
    public static class DatasBean {
        @SerializedName("itemId")
        public String itemId;
        /**
         * Only PDD goods (catType 2) carry it.
         */
        @SerializedName("goodsSign")
        public String goodsSign;
        @SerializedName("itemPic")
        public String itemPic;
        @SerializedName("itemTitle")
        public String itemTitle;
        @SerializedName("itemPrice")
        public String itemPrice;
        @SerializedName("retailPrice")
        public String retailPrice;
        @SerializedName("couponMoney")
        public String couponMoney;
        @SerializedName("forecastProfit")
        public String forecastProfit;
    }
}
