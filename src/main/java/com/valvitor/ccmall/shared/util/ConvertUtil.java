package com.valvitor.ccmall.shared.util;

import android.content.Context;
import android.content.res.Resources;

import com.valvitor.ccmall.MyApplication;

/**
 * Unit conversions for display: cents to yuan text, dp to pixels, ID numbers masked.
 */
public class ConvertUtil {

    private ConvertUtil() {
    }

    /**
     * 1250 cents gives "¥12.50".
     */
    public static String centToCurrency(Context context, long cent) {
        return MoneyUtil.centToYuan¥Str(cent);
    }

    /**
     * 1250 cents gives "12.50".
     */
    public static String cent2yuan(long cent) {
        return MoneyUtil.centToYuanStr(cent);
    }

    /**
     * 1250 cents gives "12.5", 1200 gives "12".
     */
    public static String cent2yuanNoZero(long cent) {
        return MoneyUtil.centToYuanStrNoZero(cent);
    }

    public static int dip2px(float dp) {
        Context context = MyApplication.getContext();
        float density = context != null ? context.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Keeps the first four and the last four characters of an ID number and stars the rest:
     * "110101199001011234" gives "1101**********1234". Short or empty numbers are kept as they
     * are.
     */
    public static String idCard2xing(String idCard) {
        if (idCard == null || idCard.length() <= 8) {
            return idCard;
        }
        StringBuilder builder = new StringBuilder(idCard.substring(0, 4));
        for (int i = 4; i < idCard.length() - 4; i++) {
            builder.append('*');
        }
        builder.append(idCard.substring(idCard.length() - 4));
        return builder.toString();
    }
}
