package com.valvitor.ccmall.shared.bean;

/**
 * The discount for one member grade: ratio percent off the goods total.
 */
public class MemberRatio {
    public int gradeType;
    public int ratio;
}
