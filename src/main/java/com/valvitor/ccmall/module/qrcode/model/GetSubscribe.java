package com.valvitor.ccmall.module.qrcode.model;

/**
 * The user's subscription state from user/getSubscribe. No screen in the tree reads its contents
 * yet.
 */
public class GetSubscribe {
}
