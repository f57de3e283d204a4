package com.valvitor.ccmall.module.community;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration text used by the course, chart and repayment screens.
 */
public class DateUtils {

    /**
     * The current month, 1 to 12.
     */
    public static int currentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * A duration in whole seconds as "mm:ss", e.g. "185" gives "03:05". Text that is not a number
     * gives "00:00".
     */
    public static String getVoiceTime(String seconds) {
        long total = 0;
        if (!TextUtils.isEmpty(seconds)) {
            try {
                total = (long) Double.parseDouble(seconds.trim());
            } catch (NumberFormatException e) {
                total = 0;
            }
        }
        if (total < 0) {
            total = 0;
        }
        return String.format(Locale.getDefault(), "%02d:%02d", total / 60, total % 60);
    }

    /**
     * A "yyyy-MM-dd" date as milliseconds since the epoch (local midnight), 0 when it does not
     * parse.
     */
    public static long dateToStamp(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date.trim());
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * "MM-dd" of a "yyyy-MM-dd HH:mm:ss" time, e.g. "2024-03-05 00:00:00" gives "03-05"; text that
     * does not parse is given back as it is.
     */
    public static String getMonthDay(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time.trim());
            return d == null ? time : new SimpleDateFormat("MM-dd", Locale.getDefault()).format(d);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * "yyyy-MM" of a date, e.g. 5 March 2024 gives "2024-03".
     */
    public static String formatYearMonth(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date);
    }
}
