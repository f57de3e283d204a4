package com.valvitor.ccmall.shared.bean;

import java.util.ArrayList;

/**
 * The pick-up vouchers an order can use, with their total.
 */
public class OrderVouchers {
    public ArrayList<PickUp> list;
    public TotalBean totalBean;

    public static class TotalBean {
        public long totalCost;
    }
}
