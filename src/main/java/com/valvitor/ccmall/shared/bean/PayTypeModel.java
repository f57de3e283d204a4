package com.valvitor.ccmall.shared.bean;

/**
 * A payment type choice: its code and name.
 */
public class PayTypeModel {
    public int payType;
    public String payName;
}
