/*
 * Measures a RecyclerView with an almost unbounded height, so the list lays out all its rows at
 * full height whatever height its parent offers. The width spec is passed through unchanged.
 */
package com.valvitor.ccmall.module.live.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView as tall as all its rows, for lists inside a scroll view.
 */
public class HeightRecyclerView extends RecyclerView {

    public HeightRecyclerView(Context context) {
        super(context);
    }

    public HeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The bit shift keeps the size inside the bits a MeasureSpec has for size, so this is
        // about the largest size allowed. AT_MOST lets the list take only what its rows need, up
        // to that bound.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
