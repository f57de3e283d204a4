package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * Answer of a WeChat login; registerStatus 1 = already registered. Travels in Intents.
 */
public class WeChatLoginModel implements Serializable {
    public int registerStatus;
    public String unionid;
}
