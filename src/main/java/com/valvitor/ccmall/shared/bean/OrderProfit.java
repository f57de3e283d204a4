package com.valvitor.ccmall.shared.bean;

/**
 * The seller's profit on one order, in cents; status -1 the buyer has not paid, 0 frozen,
 * 1 unfrozen.
 */
public class OrderProfit {
    public long profitMoney;
    public int status;
}
