package com.valvitor.ccmall.shared.bean;

/**
 * The order created for opening live rights.
 */
public class OpeningLiveOrder {
    public String orderCode;
}
