package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * A bank. Travels in Intents under "bank".
 */
public class Bank implements Serializable {
    public String bankName;
}
