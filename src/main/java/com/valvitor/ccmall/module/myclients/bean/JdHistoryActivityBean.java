package com.valvitor.ccmall.module.myclients.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the past cycles (activities) of a JD job.
 */
public class JdHistoryActivityBean {
    @SerializedName("datas")
    public List<DatasBean> datas;

    public static class DatasBean {
        @SerializedName("ruleId")
        public String ruleId;
        @SerializedName("name")
        public String name;
        @SerializedName("timeScopeStr")
        public String timeScopeStr;
        @SerializedName("statusStr")
        public String statusStr;
    }
}
