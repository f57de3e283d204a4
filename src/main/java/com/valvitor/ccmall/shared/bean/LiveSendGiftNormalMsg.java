package com.valvitor.ccmall.shared.bean;

/**
 * A gift shown with its animation. type 0 plays animationUrl; animationUrl is replaced by the
 * local file once downloaded.
 */
public class LiveSendGiftNormalMsg {
    public int type;
    public String nickName;
    public String headImage;
    public String giftName;
    public String icon;
    public String animationUrl;
}
