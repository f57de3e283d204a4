/*
 * A request body: the constructor fills in the room fields and both SKU lists, and two optional
 * fields can be added later through setters. The fields are private with no getters, so nothing
 * here reads them back.
 */
package com.valvitor.ccmall.shared.bean.body;

import java.util.List;

/**
 * Body of creating or updating a live room, and of linking SKUs to it.
 */
public class AddLiveBody {
    private String liveId;
    private String startTime;
    private String title;
    private String liveDoc;
    private String liveImage;
    private String livePassword;
    /**
     * Two separate SKU id lists; both are kept by reference, not copied, so later changes to the
     * caller's lists show up here.
     */
    private List<String> skuIds;
    private List<String> jkpSkuIds;
    private String forecastTime;
    private String livePasswordDecode;

    public AddLiveBody(String liveId, String startTime, String title, String liveDoc, String liveImage,
                       String livePassword, List<String> skuIds, List<String> jkpSkuIds) {
        this.liveId = liveId;
        this.startTime = startTime;
        this.title = title;
        this.liveDoc = liveDoc;
        this.liveImage = liveImage;
        this.livePassword = livePassword;
        this.skuIds = skuIds;
        this.jkpSkuIds = jkpSkuIds;
    }

    /**
     * Optional; stays null unless this is called.
     */
    public void setForecastTime(String forecastTime) {
        this.forecastTime = forecastTime;
    }

    public void setLivePasswordDecode(String livePasswordDecode) {
        this.livePasswordDecode = livePasswordDecode;
    }
}
