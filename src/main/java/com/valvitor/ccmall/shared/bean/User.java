/*
 * Holds a member's profile, level and related counters. It is Serializable, so it can be written
 * whole through object serialization.
 */
package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * The logged-in member (also other members). vipType is the C level; flags are 0/1.
 */
public class User implements Serializable {
    public String id;
    public String nickname;
    public String avatar;
    public String phone;
    public String invitationCode;
    public String referrerMemberId;
    public String storeName;
    public String pageId;
    public String orderCode;
    public String tipMobile;
    public int vipType;
    public int oldVipType;
    public int vipTypeCondition;
    public int gradeType;
    public int autoAuthStatus;
    public int isGoldFishMember;
    public int isShopkeeper;
    public int isSeed;
    public int seedAwardStatus;
    public int isUpgrade;
    /**
     * A boolean, unlike the 0/1 int flags around it.
     */
    public boolean selfOrderStatus;
    public int conditionCount;
    public int needCount;
    public int needLowGradeCount;
    /**
     * The only double field; this class does not fix its scale, such as 0..1 or 0..100.
     */
    public double percent;
}
