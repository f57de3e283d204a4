package com.valvitor.ccmall.shared.bean;

/**
 * money: the member's reward total in cents.
 */
public class Achievement {
    public long money;
}
