package com.valvitor.ccmall.shared.bean;

/**
 * One day of a contribution value: createDate is yyyy-MM-dd, point is in hundredths.
 */
public class ContributionData {
    public String createDate;
    public Long point;
}
