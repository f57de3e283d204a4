package com.valvitor.ccmall.shared.bean;

/**
 * Order counts of the store. No screen reads its fields yet.
 */
public class GetOrderStatusCount {
    public int waitPay;
    public int waitShip;
    public int hasShip;
    public int waitComment;
    public int afterSales;
}
