package com.valvitor.ccmall.shared.bean;

/**
 * The member's lucky points.
 */
public class ScoreModel {
    public int totalScore;
}
