/*
 * Public fields only; each row pairs an examine time with a reward amount, and both are kept as
 * strings.
 */
package com.valvitor.ccmall.shared.bean;

import java.util.List;

/**
 * One page of monthly performance rewards.
 */
public class MonthlyPerformanceBean {
    public List<DatasBean> datas;
    public int page;
    public int totalPage;

    public static class DatasBean {
        public String examineTime;
        public String rewardMoney;
    }
}
