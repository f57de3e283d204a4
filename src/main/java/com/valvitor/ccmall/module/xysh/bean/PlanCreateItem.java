package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A computed repayment plan (preview) from payPlanCreate. Amounts in yuan; dates "yyyy-MM-dd".
 * Serializable so the preview screen can receive it.
 */
public class PlanCreateItem implements Serializable {
    /**
     * The plan's number; the preview is confirmed with it.
     */
    @SerializedName("planNo")
    public String planNo;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("repayAmount")
    public double repayAmount;
    /**
     * Fee of the whole plan.
     */
    @SerializedName("pounDage")
    public double pounDage;
    @SerializedName("listTranRecords")
    public List<ListTranRecordsBean> listTranRecords;

    /**
     * One plan day; excuteTime is epoch milliseconds.
     */
    public static class ListTranRecordsBean implements Serializable {
        @SerializedName("excuteTime")
        public long excuteTime;
        @SerializedName("listTxnJnls")
        public List<ListTxnJnlsBean> listTxnJnls;

        public static class ListTxnJnlsBean implements Serializable {
            @SerializedName("tranId")
            public String tranId;
            @SerializedName("tranSts")
            public String tranSts;
            @SerializedName("excuteTime")
            public String excuteTime;
            @SerializedName("repayTime")
            public String repayTime;
            @SerializedName("txnAmt")
            public double txnAmt;
            @SerializedName("paybackAmt")
            public double paybackAmt;
            @SerializedName("planType")
            public int planType;
        }
    }
}
