package com.valvitor.ccmall.shared.bean;

/**
 * Answer of binding a phone on first login. No screen reads its fields yet.
 */
public class BindPhoneMsgModel {
}
