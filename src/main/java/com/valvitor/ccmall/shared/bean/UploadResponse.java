package com.valvitor.ccmall.shared.bean;

/**
 * Answer of a file upload.
 */
public class UploadResponse {
    public String url;
}
