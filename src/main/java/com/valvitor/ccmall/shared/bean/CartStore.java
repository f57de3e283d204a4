package com.valvitor.ccmall.shared.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart items of one store.
 */
public class CartStore {
    public String id;
    public String name;
    public boolean bigBill;
    public List<CartItem> products = new ArrayList<>();

    /**
     * Retail price times amount over the store's items, in cents.
     */
    public long getTotal() {
        long total = 0;
        if (products == null) {
            return total;
        }
        for (CartItem item : products) {
            total += item.retailPrice * item.amount;
        }
        return total;
    }
}
