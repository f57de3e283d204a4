/*
 * Holds the first step's store name, region names, street address, phone and mail as plain
 * strings. The setters store whatever they are given, null included, without checks, and the
 * getters return the values unchanged.
 */
package com.valvitor.ccmall.module.live.entity;

import java.io.Serializable;

/**
 * Step-one values of the supplier application, handed to step two in an Intent.
 */
public class ShopApplyEntity implements Serializable {
    private String shopName;
    /**
     * Province, city and district are kept as names, not ids.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    private String addr;
    private String phone;
    private String mail;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }
}
