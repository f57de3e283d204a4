package com.valvitor.ccmall.shared.bean;

/**
 * The member's GongMall signing state. No screen reads its fields yet.
 */
public class GongMaoAuth {
}
