package com.valvitor.ccmall.module.myclients.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One cycle (activity period) of a JD job with its status text. isProcessing 0 means the cycle
 * is not running. Serializable because it is passed to the extension screen in an Intent.
 */
public class JdJobCycleBean implements Serializable {
    @SerializedName("name")
    public String name;
    /**
     * The rule (cycle) this is; JdContentFragment opens the current cycle's links by it.
     */
    @SerializedName("ruleId")
    public String ruleId;
    @SerializedName("jobTimeStr")
    public String jobTimeStr;
    @SerializedName("isProcessing")
    public int isProcessing;
    @SerializedName("status")
    public String status;
}
