package com.valvitor.ccmall.module.jkp.newjkp.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one platform good. Serializable because the share screen receives it in its Intent.
 */
public class JKPPlatformGoodsDetail implements Serializable {
    @SerializedName("itemId")
    public String itemId;
    @SerializedName("itemTitle")
    public String itemTitle;
    @SerializedName("itemPic")
    public String itemPic;
    @SerializedName("smallImages")
    public List<String> smallImages;
    /**
     * Price before the coupon.
     */
    @SerializedName("itemPrice")
    public String itemPrice;
    /**
     * Price after the coupon.
     */
    @SerializedName("retailPrice")
    public String retailPrice;
    @SerializedName("goodsDesc")
    public String goodsDesc;
    @SerializedName("couponMoney")
    public String couponMoney;
    @SerializedName("couponEndTime")
    public String couponEndTime;
    @SerializedName("couponShortUrl")
    public String couponShortUrl;
    @SerializedName("imgDetailHtml")
    public String imgDetailHtml;
    @SerializedName("schemeUrl")
    public String schemeUrl;
    @SerializedName("clickUrl")
    public String clickUrl;
    /**
     * The member's expected earning from the item, a decimal text.
     */
    @SerializedName("forecastProfit")
    public String forecastProfit;
}
