package com.valvitor.ccmall.shared.bean;

/**
 * The member's status flags. No screen reads its fields yet.
 */
public class MyStatus {
}
