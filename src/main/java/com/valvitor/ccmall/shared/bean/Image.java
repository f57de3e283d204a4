package com.valvitor.ccmall.shared.bean;

/**
 * An uploaded image.
 */
public class Image {
    public String imgUrl;
}
