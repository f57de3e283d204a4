package com.valvitor.ccmall.module.xysh.bean;

/**
 * A bank supported by a repayment channel. No screen in the tree reads its contents yet.
 */
public class SupportBanksItem {
}
