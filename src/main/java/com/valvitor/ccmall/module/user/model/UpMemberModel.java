package com.valvitor.ccmall.module.user.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's referrer. Serializable so the contact dialog can take it in its arguments.
 */
public class UpMemberModel implements Serializable {
    @SerializedName("phone")
    public String phone;

    /**
     * The phone number with the middle four of 11 digits masked, e.g. "123****8901". Other lengths
     * are returned unchanged.
     */
    public String getHiddenPhone() {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
