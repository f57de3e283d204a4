package com.valvitor.ccmall.shared.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money is kept in cents (fen). These turn cents into yuan text and yuan back into cents.
 */
public class MoneyUtil {

    private MoneyUtil() {
    }

    /**
     * 1250 cents gives 12.5.
     */
    public static double centToYuan(long cent) {
        return BigDecimal.valueOf(cent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 1250 cents gives "12.50".
     */
    public static String centToYuanStr(long cent) {
        return BigDecimal.valueOf(cent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 1250 cents gives "12.5", 1200 gives "12".
     */
    public static String centToYuanStrNoZero(long cent) {
        return cleanZero(centToYuanStr(cent));
    }

    /**
     * 1250 cents gives "¥12.50".
     */
    public static String centToYuan¥Str(long cent) {
        return "¥" + centToYuanStr(cent);
    }

    /**
     * 1250 cents gives "¥12.5", 1200 gives "¥12".
     */
    public static String centToYuan¥StrNoZero(long cent) {
        return "¥" + centToYuanStrNoZero(cent);
    }

    /**
     * Drops only a ".00" ending: 1200 cents gives "¥12", 1250 gives "¥12.50".
     */
    public static String centToYuan¥StrNo00End(long cent) {
        String text = centToYuanStr(cent);
        if (text.endsWith(".00")) {
            text = text.substring(0, text.length() - 3);
        }
        return "¥" + text;
    }

    /**
     * Coins are counted in hundredths like cents: 1250 gives "12.5".
     */
    public static String coinToYuanStrNoZero(long coin) {
        return centToYuanStrNoZero(coin);
    }

    /**
     * Drops the trailing zeros of the number in the text and the point when nothing is left after
     * it: "12.50" gives "12.5", "-¥12.00" gives "-¥12". Text without a point is kept as it is.
     */
    public static String cleanZero(String text) {
        if (text == null) {
            return null;
        }
        int point = text.lastIndexOf('.');
        if (point < 0) {
            return text;
        }
        int end = text.length();
        for (int i = point + 1; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return text;
            }
        }
        while (end > point + 1 && text.charAt(end - 1) == '0') {
            end--;
        }
        if (end == point + 1) {
            end = point;
        }
        return text.substring(0, end);
    }

    /**
     * Rounds half up to two decimals: 12.345 gives 12.35.
     */
    public static double keepTwoDecimals(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * "12.5" yuan gives 1250 cents; blank or unreadable text gives 0.
     */
    public static long yuanStrToCentLong(String yuan) {
        if (yuan == null || yuan.trim().isEmpty()) {
            return 0;
        }
        try {
            return new BigDecimal(yuan.trim()).multiply(BigDecimal.valueOf(100))
                    .setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 12.5 yuan gives 1250 cents.
     */
    public static long yuanToCentLong(double yuan) {
        return new BigDecimal(String.valueOf(yuan)).multiply(BigDecimal.valueOf(100))
                .setScale(0, RoundingMode.HALF_UP).longValue();
    }

}
