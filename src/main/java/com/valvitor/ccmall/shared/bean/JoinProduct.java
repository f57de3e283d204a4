package com.valvitor.ccmall.shared.bean;

/**
 * A SKU as sent when joining products to a live room; stock and status are strings.
 */
public class JoinProduct {
    public String skuId;
    public String stock;
    public String status;
}
