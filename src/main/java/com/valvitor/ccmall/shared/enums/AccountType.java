package com.valvitor.ccmall.shared.enums;

/**
 * The account whose records a list screen shows; passed as the "type" extra.
 */
public enum AccountType {
    Balance,
    Profit,
    PSP,
    TSP
}
