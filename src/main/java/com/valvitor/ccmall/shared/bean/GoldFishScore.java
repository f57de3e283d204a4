package com.valvitor.ccmall.shared.bean;

/**
 * Scores an order would consume, as strings ("0" or "" when none).
 */
public class GoldFishScore {
    public String goldFishConsumeScore;
    public String goldFishShoppingScore;
    public String exchangeEnergyIntegral;
}
