package com.valvitor.ccmall.shared.bean;

/**
 * The member's store settings. No screen reads its fields yet.
 */
public class MemberStore {
}
