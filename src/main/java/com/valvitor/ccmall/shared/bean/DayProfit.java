package com.valvitor.ccmall.shared.bean;

/**
 * Today's profit: money in cents; status 1 = collected, 5 = being collected, else collectable.
 */
public class DayProfit {
    public long money;
    public int status;
    public String msg;
}
