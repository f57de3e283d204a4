package com.valvitor.ccmall.shared.bean;

/**
 * Login answer for the IM: the member id, its Tencent IM signature and the chat room token.
 */
public class UserToken {
    public String memberId;
    public String token;
    public String tencentIMUserSig;
}
