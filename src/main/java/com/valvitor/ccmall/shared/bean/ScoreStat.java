package com.valvitor.ccmall.shared.bean;

/**
 * The member's score statistics. No screen reads its fields yet.
 */
public class ScoreStat {
}
