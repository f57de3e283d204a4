package com.valvitor.ccmall.module.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a store's shipping templates. A template is handed to the edit screen in an Intent,
 * so the template classes are Serializable. Weights are in grams, money in cents.
 */
public class QueryShippingTemplate {
    @SerializedName("totalRecord")
    public int totalRecord;
    @SerializedName("datas")
    public List<QueryShippingTemplateDatas> datas;

    public static class QueryShippingTemplateDatas implements Serializable {
        @SerializedName("templateId")
        public String templateId;
        @SerializedName("templateName")
        public String templateName;
        /**
         * 0 while no product uses the template.
         */
        @SerializedName("associateProductStatus")
        public int associateProductStatus;
        @SerializedName("isShippingFree")
        public int isShippingFree;
        @SerializedName("freeQuantity")
        public int freeQuantity;
        @SerializedName("notSendArea")
        public NotSendArea notSendArea;
        @SerializedName("defaultFreight")
        public DefaultFreight defaultFreight;
        @SerializedName("freightList")
        public List<DefaultFreight> freightList;
    }

    public static class NotSendArea implements Serializable {
        @SerializedName("provinceIdList")
        public List<String> provinceIdList;
        @SerializedName("provinceNameList")
        public List<String> provinceNameList;
    }

    /**
     * A freight rule; in freightList it also names the provinces it applies to.
     */
    public static class DefaultFreight implements Serializable {
        @SerializedName("initWeight")
        public long initWeight;
        @SerializedName("initFreight")
        public long initFreight;
        @SerializedName("addWeight")
        public long addWeight;
        @SerializedName("addFreight")
        public long addFreight;
        @SerializedName("provinceIdList")
        public List<String> provinceIdList;
        @SerializedName("provinceNameList")
        public List<String> provinceNameList;
    }
}
