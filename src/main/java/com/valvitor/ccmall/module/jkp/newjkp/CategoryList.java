/*
 * Gson data holder for one category entry, mapping four JSON string keys onto public fields of the
 * same names.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import com.google.gson.annotations.SerializedName;

public class CategoryList {

    @SerializedName("categoryId")
    public String categoryId;
    @SerializedName("mainName")
    public String mainName;
    @SerializedName("cid")
    public String cid;
    @SerializedName("categoryName")
    public String categoryName;
}
