package com.valvitor.ccmall.shared.bean;

/**
 * The member's accumulated income, as a yuan string.
 */
public class ProfitMoney {
    private String profitMoney;

    public String getProfitMoney() {
        return profitMoney;
    }
}
