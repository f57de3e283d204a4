package com.valvitor.ccmall.shared.bean;

/**
 * Sales figures of a trial activity.
 */
public class TrialAchievement {
    public String saleMoneyStr;
    public String rewardMoneyStr;
    public String selfSaleCount;
    public String teamSaleCount;
}
