package com.valvitor.ccmall.module.NearStore.model;

import java.util.List;

/**
 * Payload of store/getNearByStoreList and store/getNearByStoreDetail. The list answers a page
 * (datas and the paging counts); the detail answers one store, whose fields are also those of each
 * row of the page.
 */
public class NearStoreModel {
    public List<NearStoreModel> datas;
    public int totalPage;
    public int totalRecord;

    public String memberId;
    public String storeName;
    public String headImage;
    public String phone;
    public String province;
    public String city;
    public String address;
    /**
     * Distance from the asking position, as the server words it ("1.2km").
     */
    public String distance;
    /**
     * Pictures of the store shown on its detail page.
     */
    public List<String> images;
}
