/*
 * Overrides only the background colour getter that TagTextView reads for each label span, so the
 * label text colour, sizing and text building all stay those of TagTextView.
 */
package com.valvitor.ccmall.shared.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.valvitor.ccmall.R;

/**
 * The global-purchase title: the same tag labels as TagTextView, in the global-purchase colour.
 */
public class WorldTagTextView extends TagTextView {

    public WorldTagTextView(Context context) {
        super(context);
    }

    public WorldTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorldTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getTagBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.cmp_world_tag);
    }
}
