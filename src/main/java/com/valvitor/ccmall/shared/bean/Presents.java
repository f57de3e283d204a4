package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * A present given with a SKU.
 */
public class Presents implements Serializable {
    public String skuName;
    public String thumbUrl;
    public int quantity;
}
