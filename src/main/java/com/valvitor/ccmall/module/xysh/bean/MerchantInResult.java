package com.valvitor.ccmall.module.xysh.bean;

/**
 * Answer of the channel merchant-in / open checks. No screen in the tree reads its contents yet.
 */
public class MerchantInResult {
}
