/*
 * Product record read by WorldCatgoryAdapter and WorldSearchAdapter. Both use mainImagesUrl,
 * skuName, price and energyIntegralStr, and the search adapter also uses stockQuantity. Each
 * annotated field takes the JSON key of the same name. A key missing from the data leaves null, 0
 * or 0.0.
 */
package com.valvitor.ccmall.module.world.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * With Serializable and no declared serialVersionUID, the JVM computes the ID from the class
 * shape. Adding or removing a field therefore stops older serialized forms from reading back. The
 * lists behind detailImages and mainImages must also be serializable.
 */
public class CatgoryItemEntity implements Serializable {

    @SerializedName("attr")
    public String attr;
    @SerializedName("barCode")
    public String barCode;
    @SerializedName("brandId")
    public String brandId;
    @SerializedName("brandName")
    public String brandName;
    @SerializedName("categoryId")
    public String categoryId;
    @SerializedName("categoryName")
    public String categoryName;
    @SerializedName("countRate")
    public int countRate;
    @SerializedName("countRateExc")
    public double countRateExc;
    @SerializedName("deliverCity")
    public String deliverCity;
    @SerializedName("expirationDate")
    public String expirationDate;
    @SerializedName("gmtPutAway")
    public String gmtPutAway;
    @SerializedName("gpSalePrice")
    public int gpSalePrice;
    @SerializedName("guarantyPeriod")
    public String guarantyPeriod;
    @SerializedName("itemId")
    public String itemId;
    @SerializedName("mainImagesUrl")
    public String mainImagesUrl;
    @SerializedName("nationName")
    public String nationName;
    @SerializedName("originCountryId")
    public String originCountryId;
    /**
     * Held as a long and passed to MoneyUtil.centToYuan¥Str by both adapters.
     */
    @SerializedName("price")
    public long price;
    @SerializedName("priceStr")
    public int priceStr;
    @SerializedName("primaryCategoryId")
    public String primaryCategoryId;
    @SerializedName("primaryCategoryName")
    public String primaryCategoryName;

    @SerializedName("retailPriceLowerLimit")
    public int retailPriceLowerLimit;
    @SerializedName("retailPriceUpperLimit")
    public int retailPriceUpperLimit;
    @SerializedName("salePrice")
    public int salePrice;
    @SerializedName("secondaryCategoryId")
    public String secondaryCategoryId;
    @SerializedName("secondaryCategoryName")
    public String secondaryCategoryName;
    @SerializedName("skuName")
    public String skuName;
    @SerializedName("spuId")
    public String spuId;
    /**
     * WorldSearchAdapter marks the item sold out when this is 0 or below.
     */
    @SerializedName("stockQuantity")
    public int stockQuantity;
    @SerializedName("supplyType")
    public String supplyType;
    @SerializedName("tax")
    public double tax;
    @SerializedName("title")
    public String title;
    @SerializedName("virtualWarehouse")
    public String virtualWarehouse;
    @SerializedName("detailImages")
    public List<String> detailImages;
    @SerializedName("mainImages")
    public List<String> mainImages;
    @SerializedName("energyIntegralStr")
    public String energyIntegralStr;

    public int quantity;
}
