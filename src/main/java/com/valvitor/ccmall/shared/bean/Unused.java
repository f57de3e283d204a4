package com.valvitor.ccmall.shared.bean;

/**
 * Unused coupon counts. No screen reads its fields yet.
 */
public class Unused {
}
