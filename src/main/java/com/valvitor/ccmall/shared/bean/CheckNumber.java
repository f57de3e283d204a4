package com.valvitor.ccmall.shared.bean;

/**
 * Answer of the mini-program registration. No screen reads its fields yet.
 */
public class CheckNumber {
}
