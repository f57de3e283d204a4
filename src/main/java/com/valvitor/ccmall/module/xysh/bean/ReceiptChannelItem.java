package com.valvitor.ccmall.module.xysh.bean;

/**
 * A receipt (online pay) channel of a credit card. No screen in the tree reads its contents yet.
 */
public class ReceiptChannelItem {
}
