/*
 * Holds one product with its SKUs, store, origin country, certificates and group-buy settings. The
 * two methods only read these fields: isInstant checks that both sale-window strings are present,
 * and getGroupEntity searches groupExt.groupSkuList for a SKU id. Every nested type is
 * Serializable too, so the whole object can be serialized with its children.
 */
package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A product (SPU) with its SKUs. extType 2 = group buy, 5 = super group.
 */
public class Product implements Serializable {
    public String productId;
    public String name;
    public String thumb;
    public String content;
    public String coverUrl;
    public String mediaUrl;
    public List<String> images;
    public int type;
    public int extType;
    public int saleCount;
    public int productCommentCount;
    public String sellBegin;
    public String sellEnd;
    public List<Tag> tags;
    public List<SkuPvIds> skus;
    public List<AuthsEntity> auths;
    public CountryEntity country;
    public Store store;
    public GroupExtEntity groupExt;

    /**
     * A flash-sale product has a sale window.
     */
    public boolean isInstant() {
        // Only presence is checked and the dates are never compared with the current time; for
        // example, sellBegin set and sellEnd empty gives false.
        return sellBegin != null && !sellBegin.isEmpty() && sellEnd != null && !sellEnd.isEmpty();
    }

    /**
     * The group settings of the given SKU, or null when it has none.
     */
    public GroupExtEntity.GroupSkuListEntity getGroupEntity(String skuId) {
        // Either missing level yields null instead of an exception, so callers must null-check the
        // result.
        if (groupExt == null || groupExt.groupSkuList == null) {
            return null;
        }
        // A linear search that returns the first match, so a later entry with the same skuId is
        // never reached. Entries with a null skuId are skipped, and a null argument matches
        // nothing because equals(null) is false.
        for (GroupExtEntity.GroupSkuListEntity entity : groupExt.groupSkuList) {
            if (entity.skuId != null && entity.skuId.equals(skuId)) {
                return entity;
            }
        }
        return null;
    }

    public static class AuthsEntity implements Serializable {
        public String title;
    }

    public static class CountryEntity implements Serializable {
        public String countryName;
        public String flag;
    }

    /**
     * Any of its four parts may be null; getGroupEntity reads only groupSkuList.
     */
    public static class GroupExtEntity implements Serializable {
        public List<ActivityInfoListEntity> activityInfoList;
        public List<GroupSkuListEntity> groupSkuList;
        public InitiatorBeanEntity initiatorBean;
        public ActivityBeanEntity activityBean;

        public static class ActivityInfoListEntity implements Serializable {
            public String groupCode;
        }

        public static class GroupSkuListEntity implements Serializable {
            public String skuId;
            public long groupPrice;
            public int groupLeaderReturn;
        }

        public static class InitiatorBeanEntity implements Serializable {
            public String groupCode;
        }

        public static class ActivityBeanEntity implements Serializable {
            public int status;
            public String startDate;
            public String endDate;
        }
    }
}
