package com.valvitor.ccmall.shared.bean;

/**
 * An entry of the refund filter: the status key sent and the text shown.
 */
public class RefundType {
    public String key;
    public String values;
}
