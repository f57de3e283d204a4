/*
 * Two ProfitModel values of the same shape describe this cycle and the next. The flags are ints,
 * so callers test them against 1 rather than as booleans.
 */
package com.valvitor.ccmall.shared.bean;

/**
 * The member's current mining cycle. Flags are 0/1; money values are decimal strings.
 */
public class CcVCycleInfo {
    public int isCcvActive;
    public int haveCurrentCycle;
    public int meCcvMoneyIsMax;
    public String minCycleMoney;
    public String pageId;
    public String renewPageId;
    /**
     * profitModel and nextCycleProfitModel stay null unless set, so read them only after a null
     * check.
     */
    public ProfitModel profitModel;
    public ProfitModel nextCycleProfitModel;

    public static class ProfitModel {
        public String timeCycle;
        public String time;
        public String cycleLevel;
        public int cycleSurplusDays;
        public String totalProfit;
        public String clientProfitLevel;
        public String clientProfitLevelDesc;
        public String meCcvMoney;
        public String meCcvMoneyDesc;
        public String directMoney;
        public String directMoneyDesc;
        public String teamMoney;
        public String teamMoneyDesc;
        public String thresholdInfo;
    }
}
