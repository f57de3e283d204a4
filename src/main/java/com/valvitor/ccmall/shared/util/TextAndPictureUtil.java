package com.valvitor.ccmall.shared.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/**
 * Text that starts with a small picture, e.g. a platform badge in front of a product title.
 */
public class TextAndPictureUtil {

    private TextAndPictureUtil() {
    }

    /**
     * The text with the drawable in front of it, sized to the text's line height, and a space
     * between them.
     */
    public static SpannableString getText(Context context, String text, int drawableRes) {
        String content = text == null ? "" : text;
        SpannableString spannable = new SpannableString("  " + content);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            int height = ConvertUtil.dip2px(14);
            int width = drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                    ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight()
                    : height;
            drawable.setBounds(0, 0, width, height);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
