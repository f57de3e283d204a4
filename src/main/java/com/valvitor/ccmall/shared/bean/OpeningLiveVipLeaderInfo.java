package com.valvitor.ccmall.shared.bean;

/**
 * How many VIP and supervisor openings the member has left.
 */
public class OpeningLiveVipLeaderInfo {
    public int surplusVipNum;
    public int surplusSupervisorNum;
}
