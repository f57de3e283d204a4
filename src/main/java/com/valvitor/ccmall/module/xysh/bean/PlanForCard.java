package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A repayment plan of one card, as listed by newPayBackPlanStatusQuery. No screen in the tree
 * reads its contents yet.
 */
public class PlanForCard implements Serializable {
    @SerializedName("planNo")
    public String planNo;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("repayAmount")
    public double repayAmount;
    @SerializedName("feeAmt")
    public double feeAmt;
    /**
     * "1" repaying, "2" finished, "3" failed.
     */
    @SerializedName("tranSts")
    public String tranSts;
    /**
     * 0 full-automatic, 1 semi-automatic.
     */
    @SerializedName("payType")
    public int payType;

    /**
     * The page of plans answered by newPayBackPlanStatusQuery.
     */
    public static class PlanForCardContainer {
        @SerializedName("list")
        public List<PlanForCard> list;
        @SerializedName("total")
        public int total;
    }
}
