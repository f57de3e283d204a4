package com.valvitor.ccmall.shared.bean;

/**
 * A red envelope of a live room, or one member's take of it: who, how much (cents) and when;
 * status 2 = received.
 */
public class LiveRedEnvelopes {
    public String redEnvelopesId;
    public String nickName;
    public String headImage;
    public String createDate;
    public long sendMoney;
    public long receiveMoney;
    public int sendNum;
    public int receiveNum;
    public int status;
}
