/*
 * Freight result in which postFee stays text, while tax and taxFee are numeric and default to
 * zero.
 */
package com.valvitor.ccmall.module.world.entity;

import com.google.gson.annotations.SerializedName;

public class FreightEntity {

    @SerializedName("postFee")
    public String postFee;
    @SerializedName("tax")
    public double tax;
    @SerializedName("taxFee")
    public long taxFee;

}
