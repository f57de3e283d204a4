package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * A delivery address. Travels in Intents under "address".
 */
public class Address implements Serializable {
    public String addressId;
    public String contacts;
    public String phone;
    public String provinceId;
    public String provinceName;
    public String cityId;
    public String cityName;
    public String districtId;
    public String districtName;
    public String detail;
    public String identityCard;

    /**
     * Province, city and district names joined, skipping missing ones.
     */
    public String getFullRegion() {
        StringBuilder sb = new StringBuilder();
        if (provinceName != null) {
            sb.append(provinceName);
        }
        if (cityName != null) {
            sb.append(cityName);
        }
        if (districtName != null) {
            sb.append(districtName);
        }
        return sb.toString();
    }

    /**
     * The region followed by the detail address.
     */
    public String getFullAddress() {
        return getFullRegion() + (detail == null ? "" : detail);
    }
}
