package com.valvitor.ccmall.shared.bean;

/**
 * One page of the family's orders. No screen reads its fields yet.
 */
public class FamilyOrder {
}
