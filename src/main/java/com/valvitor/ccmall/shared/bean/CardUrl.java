package com.valvitor.ccmall.shared.bean;

/**
 * Answer of adding a bank card. No screen reads its fields yet.
 */
public class CardUrl {
}
