package com.valvitor.ccmall.shared.bean;

/**
 * One income record of the profit list; freezeProfitMoney is in cents, negative for outgoing.
 */
public class Balance {
    public String createDate;
    public String typeStr;
    public String statusStr;
    public long freezeProfitMoney;
}
