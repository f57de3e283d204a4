package com.valvitor.ccmall.shared.bean;

/**
 * The home screen advert; backUrl is its background image.
 */
public class MainAdModel {
    public String backUrl;
}
