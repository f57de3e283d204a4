package com.valvitor.ccmall.shared.bean;

/**
 * How many live authorizations the member has left.
 */
public class OpeningLiveAuthInfo {
    public int surplusAuthorizeNum;
}
