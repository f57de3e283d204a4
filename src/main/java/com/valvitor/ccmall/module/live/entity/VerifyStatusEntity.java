package com.valvitor.ccmall.module.live.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Supplier application status. applyForType: 0 new user, 1 under review, 2 rejected (with
 * mchInId and reason), 3 approved.
 */
public class VerifyStatusEntity {
    @SerializedName("liveStoreBean")
    public LiveStoreBean liveStoreBean;

    public static class LiveStoreBean {
        @SerializedName("applyForType")
        public int applyForType;
        @SerializedName("mchInId")
        public String mchInId;
        @SerializedName("reason")
        public String reason;
    }
}
