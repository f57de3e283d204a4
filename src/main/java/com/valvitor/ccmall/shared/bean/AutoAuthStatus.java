package com.valvitor.ccmall.shared.bean;

/**
 * The member's automatic authentication state. No screen reads its fields yet.
 */
public class AutoAuthStatus {
}
