// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): date parsing and formatting, default "yyyy-MM-dd HH:mm:ss".
package com.blankj.utilcode.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    public static Date string2Date(String time) {
        return string2Date(time, DEFAULT_PATTERN);
    }

    private static Date string2Date(String time, String pattern) {
        long millis = string2Millis(time, pattern);
        // A failed parse gives null here, unlike the library, which wraps the -1 from
        // string2Millis in a Date.
        return millis == -1 ? null : new Date(millis);
    }

    public static long string2Millis(String time) {
        return string2Millis(time, DEFAULT_PATTERN);
    }

    private static long string2Millis(String time, String pattern) {
        if (time == null) {
            return -1;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String date2String(Date date) {
        return date2String(date, DEFAULT_PATTERN);
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }
}
