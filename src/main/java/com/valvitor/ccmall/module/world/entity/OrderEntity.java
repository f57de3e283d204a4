/*
 * Order record read by WorldOrderListAdapter, which shows names, count, the three prices, status
 * texts and refund fields. getAddressDetail joins the four address parts. A numeric key missing
 * from the data stays 0, which the adapter reads as orderStatus 0 and as no refund.
 */
package com.valvitor.ccmall.module.world.entity;

import com.google.gson.annotations.SerializedName;

public class OrderEntity {

    /**
     * actualPrice, price and totalPrice are ints that the order row formats with
     * MoneyUtil.centToYuan¥Str.
     */
    @SerializedName("actualPrice")
    public int actualPrice;
    @SerializedName("applyRefundTime")
    public String applyRefundTime;
    @SerializedName("cityName")
    public String cityName;
    @SerializedName("count")
    public int count;
    @SerializedName("countRateExc")
    public double countRateExc;
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("deliverCity")
    public String deliverCity;
    @SerializedName("deliveryDate")
    public String deliveryDate;
    @SerializedName("detail")
    public String detail;
    @SerializedName("discountPrice")
    public int discountPrice;
    /**
     * Held as a double here, while CatgoryItemEntity stores the same key as a String.
     */
    @SerializedName("energyIntegralStr")
    public double energyIntegralStr;
    @SerializedName("errorRemark")
    public String errorRemark;
    @SerializedName("expressCode")
    public String expressCode;
    @SerializedName("expressId")
    public String expressId;
    @SerializedName("expressName")
    public String expressName;
    @SerializedName("expressStatus")
    public String expressStatus;
    @SerializedName("expressWeight")
    public String expressWeight;
    @SerializedName("gnum")
    public String gnum;
    @SerializedName("isProfit")
    public int isProfit;
    @SerializedName("itemId")
    public String itemId;
    @SerializedName("mainImagesUrl")
    public String mainImagesUrl;
    @SerializedName("memberId")
    public String memberId;
    @SerializedName("merchantOrderNo")
    public String merchantOrderNo;
    @SerializedName("nationName")
    public String nationName;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("orderSource")
    public String orderSource;
    /**
     * Drives the order row. Status 0 shows only buy-again with 待付款, and 1 shows no buttons with
     * 待付款. Status 4 shows check-logistics and confirm-receipt with 实付款, and any other value hides
     * the buttons and uses 实付款.
     */
    @SerializedName("orderStatus")
    public int orderStatus;
    @SerializedName("payTime")
    public String payTime;
    @SerializedName("payTransactionId")
    public String payTransactionId;
    @SerializedName("payType")
    public String payType;
    @SerializedName("payTypeStr")
    public String payTypeStr;
    @SerializedName("phone")
    public String phone;
    @SerializedName("price")
    public int price;
    @SerializedName("properties")
    public String properties;
    @SerializedName("provinceName")
    public String provinceName;
    @SerializedName("recName")
    public String recName;
    @SerializedName("receiptDate")
    public String receiptDate;
    @SerializedName("refundRemark")
    public String refundRemark;
    /**
     * Any nonzero value makes the order row show refundStatusStr, and 0 hides it.
     */
    @SerializedName("refundStatus")
    public int refundStatus;
    @SerializedName("refundStatusStr")
    public String refundStatusStr;
    @SerializedName("refundTime")
    public String refundTime;
    @SerializedName("regionName")
    public String regionName;
    @SerializedName("rejectRemark")
    public String rejectRemark;
    @SerializedName("rejectStatus")
    public String rejectStatus;
    @SerializedName("rejectTime")
    public String rejectTime;
    @SerializedName("serviceFee")
    public int serviceFee;
    @SerializedName("shippingFee")
    public int shippingFee;
    @SerializedName("skuId")
    public String skuId;
    @SerializedName("skuName")
    public String skuName;
    /**
     * The row shows this as text, but picks its buttons and label from orderStatus alone.
     */
    @SerializedName("statusStr")
    public String statusStr;
    @SerializedName("supplyType")
    public String supplyType;
    @SerializedName("tax")
    public double tax;
    @SerializedName("taxFee")
    public long taxFee;
    @SerializedName("telephone")
    public String telephone;
    @SerializedName("totalPrice")
    public int totalPrice;
    @SerializedName("updateDate")
    public String updateDate;
    @SerializedName("zipCode")
    public String zipCode;
    /**
     * Joins province, city, region and detail with no separator, so A, B, C and D give ABCD. A
     * null part appears as the text null.
     */
    public String getAddressDetail(){
        return provinceName+cityName+regionName+detail;
    }
}
