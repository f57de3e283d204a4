package com.valvitor.ccmall.shared;

/**
 * Body of the "LiveSendGiftMsg" command message sent into a live room when a viewer sends a gift.
 */
public class LiveSendGiftMsg {
    public String nickName;
    public String giftName;
    public String icon;
}
