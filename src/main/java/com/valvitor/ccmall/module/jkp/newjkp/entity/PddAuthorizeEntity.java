package com.valvitor.ccmall.module.jkp.newjkp.entity;

import com.google.gson.annotations.SerializedName;

/**
 * PDD authorisation links: mobileUrl opens the PDD app, h5Url the web page.
 */
public class PddAuthorizeEntity {
    @SerializedName("mobileUrl")
    public String mobileUrl;
    @SerializedName("h5Url")
    public String h5Url;
}
