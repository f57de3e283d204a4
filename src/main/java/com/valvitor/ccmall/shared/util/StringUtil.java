/*
 * Static string helpers with no state: an MD5 hex digest of a string's UTF-8 bytes, and a test
 * that treats a null collection like an empty one.
 */
package com.valvitor.ccmall.shared.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

/**
 * String helpers.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * The MD5 digest of the text's UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        // Null is hashed like the empty string, so the result is never null.
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0–255, so -1 prints as ff rather
                // than a negative number. %02x pads 10 to 0a, which keeps all 16 digest bytes at
                // 32 digits.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 is not available", e);
        }
    }

    /**
     * True for null or an empty collection.
     */
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
