package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * A coupon; cost is in cents. Travels in Intents under "coupon".
 */
public class Coupon implements Serializable {
    public String couponId;
    public String title;
    public long cost;
}
