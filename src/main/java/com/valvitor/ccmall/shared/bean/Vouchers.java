package com.valvitor.ccmall.shared.bean;

/**
 * A pick-up voucher sent with a new order.
 */
public class Vouchers {
    public String goodsId;

    public Vouchers(String goodsId) {
        this.goodsId = goodsId;
    }
}
