package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * A challenge. type 0 = sell gift packs, 1 = upgrade, 2/3/4 = PK on PSP/TSP/TSE;
 * activityStatus 1 = running, 2 = won; pkStatus 0 = waiting, 1 = running, 2 = ended.
 */
public class Challenge implements Serializable {
    public String challengeId;
    public String activityId;
    public String memberId;
    public String nickName;
    public String headImage;
    public int type;
    public int lifeCycle;
    public String target;
    public int score;
    public int pkScore;
    public int activityStatus;
    public int pkStatus;
    public String startDate;
    public String endDate;
    public String expiresDate;
    public PkDetail pkDetail;

    /**
     * Name of the contribution value a PK challenge compares.
     */
    public String getTypeString() {
        switch (type) {
            case 2:
                return "PSP";
            case 3:
                return "TSP";
            default:
                return "TSE";
        }
    }

    /**
     * Both sides of a PK: the starter and the taker, their points at start and end, and the winner.
     */
    public static class PkDetail implements Serializable {
        public String memberId;
        public String nickName;
        public String headImage;
        public int startPoint;
        public int endPoint;
        public String pkMemberId;
        public String pkNickName;
        public String pkHeadImage;
        public int pkStartPoint;
        public int pkEndPoint;
        public int pkScore;
        public String winMemberId;
    }
}
