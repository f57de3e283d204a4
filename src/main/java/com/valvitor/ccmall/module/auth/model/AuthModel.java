package com.valvitor.ccmall.module.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Account-auth record from accountAuth/get. While an audit is pending, checkRemark holds the
 * reviewer's remark.
 */
public class AuthModel {
    @SerializedName("memberAuthBean")
    public MemberAuthBean memberAuthBean;

    public static class MemberAuthBean {
        @SerializedName("checkRemark")
        public String checkRemark;
    }
}
