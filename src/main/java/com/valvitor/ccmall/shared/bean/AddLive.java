package com.valvitor.ccmall.shared.bean;

/**
 * A live room as answered when it is created or started: its id, owner and push address.
 */
public class AddLive {
    public String liveId;
    public String memberId;
    public String pushUrl;
}
