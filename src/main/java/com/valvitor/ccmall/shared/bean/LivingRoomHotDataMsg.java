package com.valvitor.ccmall.shared.bean;

/**
 * Body of the room heat command message: the popularity index and a system chat line.
 */
public class LivingRoomHotDataMsg {
    public String popularIndex;
    public SystemChatMsg systemChatMsg;

    public static class SystemChatMsg {
        public String nickname;
        public String content;
    }
}
