/*
 * Gson model for one page of JD extension links. Each entry holds its click URL, claim date and
 * status code, mapped by SerializedName.
 */
package com.valvitor.ccmall.module.myclients.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of claimed JD extension links.
 */
public class JdJobUrlsBean {
    /**
     * Stays null if the JSON has no datas. The link list then treats the page as empty and ends
     * loading more.
     */
    @SerializedName("datas")
    public List<DatasBean> datas;

    public static class DatasBean {
        @SerializedName("clickUrl")
        public String clickUrl;
        @SerializedName("receiveDate")
        public String receiveDate;
        /**
         * 1 = not used yet.
         */
        @SerializedName("status")
        public int status;
    }
}
