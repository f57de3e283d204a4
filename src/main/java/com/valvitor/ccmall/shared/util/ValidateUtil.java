package com.valvitor.ccmall.shared.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class ValidateUtil {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private ValidateUtil() {
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.trim()).matches();
    }
}
