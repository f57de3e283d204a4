package com.valvitor.ccmall.shared.bean;

/**
 * CCV unfreeze data. No screen reads its fields yet.
 */
public class UnfreezeCcv {
}
