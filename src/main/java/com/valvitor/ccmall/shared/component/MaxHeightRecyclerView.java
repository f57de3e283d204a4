/*
 * Caps the height a RecyclerView is measured with by rewriting the height spec before RecyclerView
 * measures, so a short list still wraps its content and a long one stops at the cap and scrolls.
 */
package com.valvitor.ccmall.shared.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;

/**
 * A RecyclerView that grows with its content up to a maximum height (app:cmpMaxHeight) and
 * scrolls beyond it. Without the attribute it is an ordinary RecyclerView.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * The cap in pixels; it stays 0, which turns the cap off, when there are no attrs or the
     * attribute is missing.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
            mMaxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_cmpMaxHeight, 0);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            int size = MeasureSpec.getSize(heightSpec);
            int mode = MeasureSpec.getMode(heightSpec);
            // UNSPECIFIED carries no usable size, so the cap alone is used; otherwise the smaller
            // one wins. For example, a 1000px parent with a 600px cap gives 600, and a 400px
            // parent gives 400. Making the mode AT_MOST also lets an EXACTLY spec shrink to the
            // content.
            int limit = mode == MeasureSpec.UNSPECIFIED ? mMaxHeight : Math.min(size, mMaxHeight);
            heightSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
