package com.valvitor.ccmall.shared.bean;

/**
 * Answer of order creation: the new order's code; isPay other than "0" means no payment step.
 */
public class OrderResponse {
    public String orderCode;
    public String isPay;
}
