/*
 * Converts dp to pixels for the current screen density, and formats second counts and epoch
 * milliseconds as text.
 */
package com.valvitor.ccmall.shared.util;

import com.valvitor.ccmall.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {
    public static int dip2px(float dpValue) {
        final float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Formats seconds as mm:ss below one hour and as hh:mm:ss from one hour on, zero-padding each
     * part to two digits. Hours of 100 or more print all their digits.
     */
    public static String getTime(int second) {
        if (second < 10) {
            return "00:0" + second;
        }
        if (second < 60) {
            return "00:" + second;
        }
        if (second < 60 * 60) {
            int m = second / 60;
            int s = second - m * 60;
            if (m < 10) {
                if (s < 10) {
                    return "0" + m + ":0" + s;
                } else {
                    return "0" + m + ":" + s;
                }
            } else {
                if (s < 10) {
                    return m + ":0" + s;
                } else {
                    return m + ":" + s;
                }
            }
        }
        // For example, 3725 seconds gives h = 1, m = 2 and s = 5, and returns 01:02:05.
        int h = second / (60 * 60);
        int m = (second - h * 60 * 60) / 60;
        int s = (second - h * 60 * 60 - m * 60);
        if (h < 10) {
            if (m < 10) {
                if (s < 10) {
                    return "0" + h + ":0" + m + ":0" + s;
                } else {
                    return "0" + h + ":0" + m + ":" + s;
                }
            } else {
                if (s < 10) {
                    return "0" + h + ":" + m + ":0" + s;
                } else {
                    return "0" + h + ":" + m + ":" + s;
                }
            }
        } else {
            if (m < 10) {
                if (s < 10) {
                    return h + ":0" + m + ":0" + s;
                } else {
                    return h + ":0" + m + ":" + s;
                }
            } else {
                if (s < 10) {
                    return h + ":" + m + ":0" + s;
                } else {
                    return h + ":" + m + ":" + s;
                }
            }
        }
    }

    public static String getDateToString(long time, String pattern) {
        Date d = new Date(time);
        // A new formatter is made on each call, using the default locale and time zone. An invalid
        // pattern throws IllegalArgumentException.
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(d);
    }


}
