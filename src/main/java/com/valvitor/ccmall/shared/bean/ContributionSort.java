package com.valvitor.ccmall.shared.bean;

/**
 * One row of a contribution ranking: the rank, the member and the value.
 */
public class ContributionSort {
    public int ranking;
    public String nickName;
    public String headImage;
    public String value;
}
