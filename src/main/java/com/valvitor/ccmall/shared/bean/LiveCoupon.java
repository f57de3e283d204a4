package com.valvitor.ccmall.shared.bean;

/**
 * A coupon an anchor can hand out in the live room; cost in cents. sendId is answered when it is
 * sent.
 */
public class LiveCoupon {
    public String couponId;
    public String sendId;
    public String title;
    public long cost;
    public int stock;
    public String limitEndDate;
}
