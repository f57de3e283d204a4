package com.valvitor.ccmall.shared.bean;

/**
 * Sums sent with the profit list page; in cents.
 */
public class CommonExtra {
    public long profitSumMoney;
    public long freezeSumMoney;
}
