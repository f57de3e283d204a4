package com.valvitor.ccmall.shared.bean;

/**
 * One record of opened live rights: the member it was opened for, and when.
 */
public class OpeningLiveRecItem {
    public String memberId;
    public String nickName;
    public String headImage;
    public String phone;
    public String createDate;
}
