/*
 * Public fields only, with no logic; callers read them directly.
 */
package com.valvitor.ccmall.shared.bean;

import java.util.List;

/**
 * One page of past mining cycles.
 */
public class CCVCycleHistoryBean {
    public List<DatasBean> datas;
    public int total;
    public int totalPage;

    /**
     * Each row keeps every figure as a string, so any arithmetic needs parsing first.
     */
    public static class DatasBean {
        public String timeCycle;
        public String cycleLevel;
        public String clientProfitLevelDesc;
        public String meCcvMoney;
        public String directMoney;
        public String teamMoney;
        public String totalProfit;
    }
}
