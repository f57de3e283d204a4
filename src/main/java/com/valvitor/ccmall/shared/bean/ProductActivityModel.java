/*
 * Wraps either an activity tag or a list of presents as one row for a multi-type adapter.
 * getItemType picks the row layout. Each constructor sets only one payload, so the other stays
 * null.
 */
package com.valvitor.ccmall.shared.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * A row of the product activity list: type 1 shows an activity tag, type 2 the presents.
 */
public class ProductActivityModel implements MultiItemEntity {
    private int itemType;
    private SkuInfo.ActivityTagEntity tagEntity;
    private List<Presents> presents;

    /**
     * Leaves presents null; the item type is stored as given and is not checked against the
     * payload.
     */
    public ProductActivityModel(int itemType, SkuInfo.ActivityTagEntity tagEntity) {
        this.itemType = itemType;
        this.tagEntity = tagEntity;
    }

    /**
     * Leaves tagEntity null, so a tag row built here would return no tag.
     */
    public ProductActivityModel(int itemType, List<Presents> presents) {
        this.itemType = itemType;
        this.presents = presents;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SkuInfo.ActivityTagEntity getTagEntity() {
        return tagEntity;
    }

    public List<Presents> getPresents() {
        return presents;
    }
}
