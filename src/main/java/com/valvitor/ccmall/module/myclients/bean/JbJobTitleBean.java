package com.valvitor.ccmall.module.myclients.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One JD promotion job; each job gets its own page. Serializable so a page can take it in its
 * arguments.
 */
public class JbJobTitleBean implements Serializable {
    @SerializedName("jobId")
    public String jobId;
    @SerializedName("jobName")
    public String jobName;
}
