package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Status of one plan day: todayStatus 0 means the day is done; todayAmount is the amount received
 * that day (yuan).
 */
public class TodayPayStatus {
    @SerializedName("todayStatus")
    public int todayStatus;
    @SerializedName("todayAmount")
    public double todayAmount;
}
