package com.valvitor.ccmall.shared.bean;

/**
 * Order counts for the badges of the order entries.
 */
public class OrderCount {
    public int waitPay;
    public int waitShip;
    public int hasShip;
    public int waitComment;
    public int afterSales;
}
