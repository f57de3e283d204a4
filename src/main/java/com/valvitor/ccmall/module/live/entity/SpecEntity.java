package com.valvitor.ccmall.module.live.entity;

import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.io.Serializable;

/**
 * One SKU of a live product. Prices are kept in cents; the setters take the yuan text the user
 * typed (null or empty clears the price). Stock and weight stay as typed.
 */
public class SpecEntity implements Serializable {
    private String title;
    private Long retailPrice;
    private Long marketPrice;
    private String stock;
    private String weight;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String yuan) {
        this.retailPrice = yuanToCent(yuan);
    }

    public Long getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String yuan) {
        this.marketPrice = yuanToCent(yuan);
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    private static Long yuanToCent(String yuan) {
        if (yuan == null || yuan.trim().isEmpty()) {
            return null;
        }
        return MoneyUtil.yuanStrToCentLong(yuan.trim());
    }
}
