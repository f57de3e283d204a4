package com.valvitor.ccmall.shared.bean;

/**
 * A bought item on the "my comments" list. commentStatus 0 = not commented, 1 = may add a
 * follow-up; prices in cents.
 */
public class MyCommentModel {
    public String orderCode;
    public String productId;
    public String skuId;
    public String skuName;
    public String productImage;
    public String properties;
    public int quantity;
    public long realPrice;
    public long marketPrice;
    public int commentStatus;
    public int deleteStatus;
}
