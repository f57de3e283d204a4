package com.valvitor.ccmall.module.pay.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Result of the hashrate check before a CCV order. The 0/1 flags decide whether the order may go
 * on; the Desc texts and msgInfo (HTML) fill the guide dialog otherwise.
 */
public class CheckMaxHashrateBean {
    @SerializedName("hadOpenCycle")
    public int hadOpenCycle;
    @SerializedName("isBiggerThenMax")
    public int isBiggerThenMax;
    @SerializedName("isCcvActive")
    public int isCcvActive;
    @SerializedName("firstOrderIfReachLimit")
    public int firstOrderIfReachLimit;
    @SerializedName("ccvActiveDesc")
    public String ccvActiveDesc;
    @SerializedName("firstCcvOrderMoneyDesc")
    public String firstCcvOrderMoneyDesc;
    @SerializedName("msgInfo")
    public String msgInfo;
    /**
     * HTML explaining how to activate CCV.
     */
    @SerializedName("ccvActiveInfo")
    public String ccvActiveInfo;
}
