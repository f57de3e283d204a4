package com.valvitor.ccmall.newRetail.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Header data of the new-retail interest page. gradeType 0 with isBranchShop 0 is a plain
 * member, gradeType 0 with isBranchShop 1 a branch shop. Money values are display texts in yuan;
 * the page ids open custom pages.
 */
public class NewRetailHomePageBean {
    @SerializedName("gradeType")
    public int gradeType;
    @SerializedName("gradeTypeStr")
    public String gradeTypeStr;
    @SerializedName("isBranchShop")
    public int isBranchShop;
    @SerializedName("stock")
    public int stock;
    @SerializedName("unfreezeStock")
    public int unfreezeStock;
    @SerializedName("newRetailProfitMoney")
    public String newRetailProfitMoney;
    @SerializedName("newRetailConsumeStock")
    public int newRetailConsumeStock;
    @SerializedName("preferredAreaProfitMoney")
    public String preferredAreaProfitMoney;
    @SerializedName("preferredAreaConsumeStock")
    public int preferredAreaConsumeStock;
    @SerializedName("clerkRefundMoneyInfo")
    public String clerkRefundMoneyInfo;
    @SerializedName("preferredAreaRefundMoneyInfo")
    public String preferredAreaRefundMoneyInfo;
    @SerializedName("magicBoxStock")
    public int magicBoxStock;
    /**
     * HTML.
     */
    @SerializedName("magicBoxDescription")
    public String magicBoxDescription;
    @SerializedName("magicBoxAreaPageId")
    public String magicBoxAreaPageId;
    @SerializedName("newRetailPageId")
    public String newRetailPageId;
    @SerializedName("preferredAreaPageId")
    public String preferredAreaPageId;
    @SerializedName("referMemberId")
    public String referMemberId;
    @SerializedName("referNickName")
    public String referNickName;
}
