package com.valvitor.ccmall.shared.page.bean;

import com.google.gson.JsonElement;

/**
 * One element of a custom page: its type and its data, kept as JSON because each type has its
 * own shape. bgColor of the first home element colours the home screen; height is in pixels when
 * set on the device.
 */
public class Element {
    public String type;
    public JsonElement data;
    public String bgColor;
    public int height;
    public String orderType;
}
