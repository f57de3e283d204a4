package com.valvitor.ccmall.shared.bean;

/**
 * One choosable SKU value in the SKU selector.
 */
public class PropertyValue {
    public String skuId;
    public String value;
    public String stock;
}
