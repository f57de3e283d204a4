/*
 * Gson-mapped holder pairing a member id with that member's total score.
 */
package com.valvitor.ccmall.module.user.model;

import com.google.gson.annotations.SerializedName;

public class SignModel {
    @SerializedName( "memberId")
    public String memberId;
    @SerializedName( "totalScore")
    public int totalScore;
}
