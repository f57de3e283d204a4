package com.valvitor.ccmall.shared.bean;

/**
 * A super match entry. No screen reads its fields yet.
 */
public class SuperMatch {
}
