package com.valvitor.ccmall.shared.bean;

/**
 * The member found by phone when opening live rights.
 */
public class OpeningLiveSearchResult {
    public String memberId;
    public String nickName;
    public String headImage;
    public String phone;
}
