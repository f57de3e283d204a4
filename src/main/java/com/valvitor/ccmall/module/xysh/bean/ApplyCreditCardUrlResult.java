package com.valvitor.ccmall.module.xysh.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of applyCreditCard (the application page to open). No screen in the tree reads its contents yet.
 */
public class ApplyCreditCardUrlResult {
    /**
     * The bank's application page.
     */
    @SerializedName("url")
    public String url;
}
