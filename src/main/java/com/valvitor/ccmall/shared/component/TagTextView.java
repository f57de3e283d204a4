/*
 * Rebuilds the shown text whenever the text or the tags change. setText stores the caller's plain
 * text, puts one TagSpan label per named tag in front of it, each followed by a space, and hands
 * the spanned result to TextView. setTags copies the list and replays the stored text. The
 * mBuilding flag marks setText's own call to the superclass, so that call passes straight through
 * instead of being wrapped again.
 */
package com.valvitor.ccmall.shared.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * A title that starts with the product's tags, each drawn as a small rounded label in front of
 * the text. setTags and setText may come in either order: the tags are put in front of the text
 * last set.
 */
public class TagTextView extends TextView {

    /**
     * A copy of the caller's list, so changes the caller makes to its list later have no effect
     * until setTags is called again.
     */
    private List<Tag> mTags = new ArrayList<>();
    /**
     * The text without labels, kept so the tags can be applied again without stacking labels from
     * an earlier build.
     */
    private CharSequence mRawText = "";
    private boolean mBuilding;

    public TagTextView(Context context) {
        super(context);
        // Picks up the text that the superclass set during construction; it went through unchanged
        // because mTags was still null at that point.
        mRawText = getText();
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRawText = getText();
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRawText = getText();
    }

    public void setTags(List<Tag> tags) {
        // A null list means no labels.
        mTags = tags == null ? new ArrayList<>() : new ArrayList<>(tags);
        setText(mRawText);
    }

    /** Background colour of the labels. */
    protected int getTagBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.cmp_red);
    }

    /** Text colour of the labels. */
    protected int getTagTextColor() {
        return ContextCompat.getColor(getContext(), R.color.cmp_white);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's own constructor calls this before the fields are set.
        if (mBuilding || mTags == null) {
            super.setText(text, type);
            return;
        }
        mRawText = text == null ? "" : text;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Tag tag : mTags) {
            // A tag that is null, or whose name is null or empty, gets neither a label nor its
            // trailing space.
            if (tag == null || tag.name == null || tag.name.length() == 0) continue;
            int start = builder.length();
            builder.append(tag.name);
            // Each label gets its own span. The colours come from the overridable getters, so a
            // subclass can change them without touching this method.
            builder.setSpan(new TagSpan(getTagBackgroundColor(), getTagTextColor(), getResources().getDisplayMetrics().density),
                    start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        builder.append(mRawText);
        mBuilding = true;
        try {
            super.setText(builder, BufferType.SPANNABLE);
        } finally {
            mBuilding = false;
        }
    }

    /**
     * Draws its text on a rounded box, slightly smaller than the line's text.
     */
    private static class TagSpan extends ReplacementSpan {
        private final int mBgColor;
        private final int mTextColor;
        private final float mDensity;

        TagSpan(int bgColor, int textColor, float density) {
            mBgColor = bgColor;
            mTextColor = textColor;
            mDensity = density;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            float size = paint.getTextSize();
            paint.setTextSize(size * 0.8f);
            // Reserves the label text measured at 80% size plus 8dp, which covers the 6dp of box
            // padding drawn in draw and leaves a 2dp gap. For example, 30px of text at density 2
            // reserves 46px.
            int width = (int) (paint.measureText(text, start, end) + 8 * mDensity);
            // Restores the size because the same Paint goes on to measure the rest of the line.
            paint.setTextSize(size);
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            int color = paint.getColor();
            float size = paint.getTextSize();
            paint.setTextSize(size * 0.8f);
            float width = paint.measureText(text, start, end);
            paint.setColor(mBgColor);
            // The box is inset 2dp from the top and bottom of the line and is the scaled text
            // width plus 6dp wide.
            RectF rect = new RectF(x, top + 2 * mDensity, x + width + 6 * mDensity, bottom - 2 * mDensity);
            canvas.drawRoundRect(rect, 3 * mDensity, 3 * mDensity, paint);
            paint.setColor(mTextColor);
            // The text starts 3dp in and its baseline is raised by half the size reduction. For
            // example, 20px text drawn at 16px moves up 2px.
            canvas.drawText(text, start, end, x + 3 * mDensity, y - (size - paint.getTextSize()) / 2, paint);
            // Puts back the size and colour so that the text after the label draws normally.
            paint.setTextSize(size);
            paint.setColor(color);
        }
    }
}
