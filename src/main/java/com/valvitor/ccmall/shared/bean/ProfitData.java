package com.valvitor.ccmall.shared.bean;

/**
 * The member's balances in cents.
 */
public class ProfitData {
    public long availableBalance;
    public long availableGold;
    public long goldenAvlTicket;
}
