package com.valvitor.ccmall.module.jkp.newjkp.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Activity header of the goods home: a banner carousel and a row of image tiles. Each entry
 * either opens target as an h5 URL ("h5_url") or names an activity whose URL is fetched first
 * ("click_url").
 */
public class BannerEntity {
    @SerializedName("bannerList")
    public List<Bean> bannerList;
    @SerializedName("relationList")
    public List<Bean> relationList;

    public static class Bean {
        @SerializedName("targetType")
        public String targetType;
        @SerializedName("target")
        public String target;
        /**
         * The picture of the banner page or tile.
         */
        @SerializedName("image")
        public String image;
    }
}
