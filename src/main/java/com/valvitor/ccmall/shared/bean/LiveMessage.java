package com.valvitor.ccmall.shared.bean;

/**
 * One line in the live room chat list, built on the device from received messages.
 */
public class LiveMessage {
    public String memberId;
    public String name;
    public String headImage;
    public String content;
    public String giftIcon;
    public boolean isNotice;
    public boolean isWelcome;
    public boolean sendGift;
    public boolean showAvatar;
}
