package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Credit-life user profile, kept in the session. rlAuthFlag "1" means real-name verified.
 */
public class XyshUser {
    @SerializedName("usrNo")
    public String usrNo;
    @SerializedName("usrTel")
    public String usrTel;
    /**
     * Real (ID card) name.
     */
    @SerializedName("idNm")
    public String idNm;
    /**
     * Member level 0-4.
     */
    @SerializedName("usrLvl")
    public int usrLvl;
    @SerializedName("usrLvlName")
    public String usrLvlName;
    @SerializedName("remark")
    public String remark;
    @SerializedName("rlAuthFlag")
    public String rlAuthFlag;
    @SerializedName("wxCardUrl")
    public String wxCardUrl;
    /**
     * Above 0 when the WeChat card is shown to others.
     */
    @SerializedName("isShow")
    public int isShow;

    public boolean hasRealNameAuth() {
        return "1".equals(rlAuthFlag);
    }
}
