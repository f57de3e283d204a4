package com.valvitor.ccmall.shared.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number text with a fixed count of decimals.
 */
public class DecimalFormatUtils {

    private DecimalFormatUtils() {
    }

    /**
     * Rounds half up to the scale and writes all its decimals: (2.345, 2) gives "2.35",
     * (1.5, 1) gives "1.5", (3, 2) gives "3.00".
     */
    public static String roundByScale(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("scale must not be negative");
        }
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
