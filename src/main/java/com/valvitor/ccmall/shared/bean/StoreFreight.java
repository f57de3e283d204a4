package com.valvitor.ccmall.shared.bean;

/**
 * A store freight setting. No screen reads its fields yet.
 */
public class StoreFreight {
}
