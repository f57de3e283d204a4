package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Remaining gift stock of the user: gift boxes (vip), set meals (specialty) and platform reward
 * orders.
 */
public class BigOrderStock {
    @SerializedName("surplusVipNum")
    public int surplusVipNum;
    @SerializedName("surplusSpecialtyNum")
    public int surplusSpecialtyNum;
    @SerializedName("platformsAwardOrderNum")
    public int platformsAwardOrderNum;
}
