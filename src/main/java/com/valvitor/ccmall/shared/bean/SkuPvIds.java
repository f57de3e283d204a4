package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * A SKU id of a product with its property value ids.
 */
public class SkuPvIds implements Serializable {
    public String skuId;
}
