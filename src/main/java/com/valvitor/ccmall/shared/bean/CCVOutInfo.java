/*
 * Fields are private with getters only, and there are no setters or constructor arguments, so an
 * instance cannot be changed through its public methods once built.
 */
package com.valvitor.ccmall.shared.bean;

/**
 * What the member may transfer out: balances are decimal strings; isRaise 1 = the limit may be
 * raised.
 */
public class CCVOutInfo {
    /**
     * bi and allowBi are strings, so comparing them needs parsing first, because string order is
     * not numeric order: "9" sorts after "10".
     */
    private String bi;
    private String allowBi;
    private String biInfo;
    private String biRaise;
    private int isRaise;
    private String monthInfo;
    private int monthRaiseSurplusCount;
    private String pageId;
    private String serviceFee;

    public String getBi() {
        return bi;
    }

    public String getAllowBi() {
        return allowBi;
    }

    public String getBiInfo() {
        return biInfo;
    }

    public String getBiRaise() {
        return biRaise;
    }

    public int getIsRaise() {
        return isRaise;
    }

    public String getMonthInfo() {
        return monthInfo;
    }

    public int getMonthRaiseSurplusCount() {
        return monthRaiseSurplusCount;
    }

    public String getPageId() {
        return pageId;
    }

    public String getServiceFee() {
        return serviceFee;
    }
}
