package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A SKU and how many of it are bought, as sent with orders.
 */
public class SkuAmount implements Serializable {
    public String skuId;
    public int amount;
    public String liveId;
    public int isEnjoyDividends;
    public List<RedeemBean> redeemBeans;

    public SkuAmount() {
    }

    public SkuAmount(String skuId, int amount) {
        this.skuId = skuId;
        this.amount = amount;
    }

    public static class RedeemBean implements Serializable {
        public String skuId;
        public int amount;
    }
}
