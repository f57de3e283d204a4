package com.valvitor.ccmall.shared.bean;

/**
 * The shopping score an order would earn; showScoreFlag 1 = show it.
 */
public class ShoppingScoreBean {
    public int showScoreFlag;
    public String score;
}
