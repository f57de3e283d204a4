package com.valvitor.ccmall.module.xysh.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The user's bank cards (credit cards for cardType 0, debit cards for 1). Success is code 1 or
 * resCode "0", depending on the caller.
 */
public class QueryUserBankCardResult {
    @SerializedName("code")
    public int code;
    @SerializedName("resCode")
    public String resCode;
    @SerializedName("usrName")
    public String usrName;
    @SerializedName("bankInfList")
    public List<BankInfListBean> bankInfList;

    /**
     * One card. Passed between screens in Intents, so Serializable. billDate and repayDate are day
     * numbers of the month as text. planStatus is the state of the card's repayment plan:
     * empty or "0" no plan, "1" running, "2" finished, "3" failed.
     */
    public static class BankInfListBean implements Serializable {
        public static final String PLAN_NONE = "0";
        public static final String PLAN_RUNNING = "1";
        public static final String PLAN_SUCCESS = "2";
        public static final String PLAN_FAIL = "3";

        @SerializedName("cardNo")
        public String cardNo;
        @SerializedName("bankName")
        public String bankName;
        /**
         * Phone number reserved at the bank.
         */
        @SerializedName("resTel")
        public String resTel;
        @SerializedName("billDate")
        public String billDate;
        @SerializedName("repayDate")
        public String repayDate;
        @SerializedName("planStatus")
        public String planStatus;

        public boolean hasPlan() {
            return !TextUtils.isEmpty(planStatus) && !PLAN_NONE.equals(planStatus);
        }

        public boolean isRunning() {
            return PLAN_RUNNING.equals(planStatus);
        }

        public boolean isSuccess() {
            return PLAN_SUCCESS.equals(planStatus);
        }

        public boolean isFail() {
            return PLAN_FAIL.equals(planStatus);
        }
    }
}
