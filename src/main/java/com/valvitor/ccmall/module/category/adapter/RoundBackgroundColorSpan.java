/*
 * Draws the spanned text on a rounded rectangle in its own background color, using its own text
 * color. getSize reserves the text width plus 8 dp. draw fills a box inset 1 dp horizontally and 2
 * dp from the line's top and bottom, then draws the text 4 dp in. At 1 px per dp, a 30 px word
 * takes 38 px, with the box from 1 to 37.
 */
package com.valvitor.ccmall.module.category.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvitor.ccmall.module.shop.views.Utils;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    //背景
    private int bgColor;
    //文字
    private int textColor;


    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Font metrics are left untouched, so the span does not change the line height.
        return (int) paint.measureText(text, start, end) + Utils.dpToPx(8);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        // The color is saved here and restored at the end so later text drawn with this shared
        // paint keeps its color.
        int color = paint.getColor();    //保存画笔颜色

        int width = (int) paint.measureText(text, start, end); //文字宽度

        paint.setColor(bgColor);
        RectF f = new RectF(x + Utils.dpToPx(1), top + Utils.dpToPx(2), x + (width + Utils.dpToPx(7)), bottom-Utils.dpToPx(2));
        canvas.drawRoundRect(f, Utils.dpToPx(4), Utils.dpToPx(4),paint);
        paint.setColor(textColor);

        canvas.drawText(text,start,end,x+Utils.dpToPx(4),y,paint);

        paint.setColor(color);    //还原画笔颜色

    }
}
