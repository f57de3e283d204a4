package com.valvitor.ccmall.shared.bean;

/**
 * A super group entry. No screen reads its fields yet.
 */
public class SuperGroup {
}
