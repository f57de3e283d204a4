package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A credit-card tag (grade) or topic used as a list filter.
 */
public class TagListItem {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
}
