/*
 * Public fields only; the counts are ints and shopkeeper is a boolean, unlike the string
 * liveLevelStr.
 */
package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * The anchor's live profile. Travels in Intents.
 */
public class LiveUser implements Serializable {
    public String memberId;
    public String nickName;
    public String headImage;
    public String liveLevelStr;
    public int fansNum;
    public int followNum;
    public int likeNum;
    public boolean shopkeeper;
}
