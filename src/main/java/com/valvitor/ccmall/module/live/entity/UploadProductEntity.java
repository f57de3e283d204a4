package com.valvitor.ccmall.module.live.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A live product as saved and updated, and as handed to the edit screen. The commission-info
 * request answers the same shape with only info and platformComRatio (a percent) filled.
 */
public class UploadProductEntity implements Serializable {
    @SerializedName("productId")
    public String productId;
    @SerializedName("productName")
    public String productName;
    @SerializedName("categoryId")
    public String categoryId;
    @SerializedName("categoryName")
    public String categoryName;
    @SerializedName("bannerImage")
    public List<String> bannerImage;
    @SerializedName("detailImage")
    public List<String> detailImage;
    @SerializedName("color")
    public String color;
    @SerializedName("size")
    public String size;
    @SerializedName("skuBeans")
    public List<SpecEntity> skuBeans;
    /**
     * Promotion commission percent as typed.
     */
    @SerializedName("comRatio")
    public String comRatio;
    @SerializedName("info")
    public String info;
    @SerializedName("platformComRatio")
    public int platformComRatio;
    @SerializedName("templateId")
    public String templateId;
    @SerializedName("templateName")
    public String templateName;
}
