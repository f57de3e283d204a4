package com.valvitor.ccmall.shared.bean;

/**
 * The member's mining power rank: rank 0..4 picks the text shown, msg is that text.
 */
public class CCVMiningPowerRank {
    public int rank;
    public String msg;
    public String pageId;
}
