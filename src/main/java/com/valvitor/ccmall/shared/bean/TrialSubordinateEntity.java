/*
 * One page of subordinates together with the count across all pages.
 */
package com.valvitor.ccmall.shared.bean;

import java.util.List;

/**
 * One page of the member's subordinates in a trial activity.
 */
public class TrialSubordinateEntity {
    public List<TrialSubordinateData> datas;
    /**
     * This is the total across all pages, while datas holds only the rows of this page.
     */
    public int totalRecord;

    public static class TrialSubordinateData {
        public String memberId;
        public String nickName;
        public String noteName;
        public String headImage;
        public String phone;
        public String vipTypeStr;
        public int quantity;
        /**
         * Money amounts arrive as preformatted strings, not as cents.
         */
        public String saleMoneyStr;
        public String rewardMoneyStr;
    }
}
