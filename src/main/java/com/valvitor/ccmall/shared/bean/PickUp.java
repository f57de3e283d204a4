/*
 * Plain holder of one voucher's goods id, title and cost.
 */
package com.valvitor.ccmall.shared.bean;

/**
 * A pick-up voucher.
 */
public class PickUp {
    public String goodsId;
    public String title;
    public long cost;
}
