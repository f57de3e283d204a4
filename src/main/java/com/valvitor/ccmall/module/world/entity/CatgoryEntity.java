/*
 * Category model with an id, a name and one level of ChildrenBean subcategories, which carry only
 * an id and a name.
 */
package com.valvitor.ccmall.module.world.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CatgoryEntity {
    /**
     * Objects built here have children set to null. If Gson builds instances, it does so without
     * this constructor, because no no-arg constructor exists.
     */
    public CatgoryEntity(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    @SerializedName("categoryId")
    public String categoryId;
    @SerializedName("categoryName")
    public String categoryName;
    @SerializedName("children")
    public List<ChildrenBean> children;

    public static class ChildrenBean {
        @SerializedName("categoryId")
        public String categoryId;
        @SerializedName("categoryName")
        public String categoryName;
    }
}
