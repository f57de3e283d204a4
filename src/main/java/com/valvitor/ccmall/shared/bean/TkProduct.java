package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Taobao item found through 集靠谱. Prices are yuan strings; couponInfo reads like "满100元减20元".
 */
public class TkProduct implements Serializable {
    public String itemId;
    public String title;
    public String pictUrl;
    public String reservePrice;
    public String zkFinalPrice;
    public String couponInfo;
    public String couponShortUrl;
    public int volume;
    public long couponAmount;

    /**
     * Reads the coupon's value from couponInfo ("...减20元") into couponAmount, in cents.
     */
    public void parseCouponAmountFromCouponInfo() {
        if (couponInfo == null) {
            return;
        }
        Matcher matcher = Pattern.compile("减(\\d+(\\.\\d+)?)元").matcher(couponInfo);
        if (matcher.find()) {
            couponAmount = new BigDecimal(matcher.group(1)).movePointRight(2).longValue();
        }
    }

    /**
     * The item as a type 0 SKU for the product lists and detail page.
     */
    public SkuInfo toSkuInfo() {
        SkuInfo skuInfo = new SkuInfo();
        skuInfo.productType = 0;
        skuInfo.skuId = itemId;
        skuInfo.productId = itemId;
        skuInfo.name = title;
        skuInfo.title = title;
        skuInfo.thumb = pictUrl;
        skuInfo.pictUrl = pictUrl;
        skuInfo.reservePrice = reservePrice;
        skuInfo.couponShortUrl = couponShortUrl;
        skuInfo.costPrice = couponAmount;
        skuInfo.sales = volume;
        skuInfo.totalSaleCount = volume;
        String price = zkFinalPrice != null ? zkFinalPrice : reservePrice;
        if (price != null && !price.isEmpty()) {
            skuInfo.retailPrice = new BigDecimal(price).movePointRight(2).longValue();
        }
        if (reservePrice != null && !reservePrice.isEmpty()) {
            skuInfo.marketPrice = new BigDecimal(reservePrice).movePointRight(2).longValue();
        }
        return skuInfo;
    }
}
