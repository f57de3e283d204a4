package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A repayment plan, grouped by day. Built from a plan preview (PlanCreateItem) or loaded from
 * payBackPlanListNew. Amounts in yuan. Serializable so a plan can be handed to the plan screens.
 */
public class PlanDetail implements Serializable {
    @SerializedName("startDt")
    public String startDt;
    @SerializedName("endDt")
    public String endDt;
    @SerializedName("consumeAmount")
    public double consumeAmount;
    @SerializedName("feeAmt")
    public double feeAmt;
    @SerializedName("frozenAmt")
    public double frozenAmt;
    /**
     * 0 full-automatic, 1 semi-automatic.
     */
    @SerializedName("payType")
    public int payType;
    @SerializedName("payBackDetail")
    public List<PayBackDetailBean> payBackDetail;

    /**
     * The transactions of one day (txnDt, "yyyy-MM-dd").
     */
    public static class PayBackDetailBean implements Serializable {
        @SerializedName("txnDt")
        public String txnDt;
        @SerializedName("datas")
        public List<PlanItem> datas;

        /**
         * One transaction of the plan. txnSts: "0" not started, "1" in progress, "2" succeeded,
         * anything else failed (reason says why). For semi-automatic items rePayStatus "6" shows
         * the reason and "7" greys the row.
         */
        public static class PlanItem implements Serializable {
            @SerializedName("tranId")
            public String tranId;
            @SerializedName("txnSts")
            public String txnSts;
            @SerializedName("rePayStatus")
            public String rePayStatus;
            @SerializedName("reason")
            public String reason;
            @SerializedName("planExcuteTime")
            public String planExcuteTime;
            @SerializedName("repayTime")
            public String repayTime;
            @SerializedName("txnAmt")
            public double txnAmt;
            @SerializedName("payBackAmt")
            public double payBackAmt;
            @SerializedName("payType")
            public int payType;
        }

        /**
         * Closing row of a day: when the money arrives and how much.
         */
        public static class PlanItemSummary extends PlanItem {
            @SerializedName("repayTimeout")
            public String repayTimeout;
            @SerializedName("payMoney")
            public double payMoney;
        }
    }
}
