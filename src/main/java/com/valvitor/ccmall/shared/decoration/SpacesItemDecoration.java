package com.valvitor.ccmall.shared.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of space pixels under every item of a vertical list; with hasTop, the first item
 * gets the same gap above it too.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final boolean mHasTop;

    public SpacesItemDecoration(int space) {
        this(space, false);
    }

    public SpacesItemDecoration(int space, boolean hasTop) {
        mSpace = space;
        mHasTop = hasTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = mSpace;
        if (mHasTop && parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mSpace;
        }
    }
}
