package com.valvitor.ccmall.shared.bean;

/**
 * The member's customer-service chat account: encrypt is the member data, already encrypted by
 * the server, that the chat SDK is given.
 */
public class EChatUserInfo {
    public String encrypt;
}
