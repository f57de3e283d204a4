/*
 * Draws a thin divider under every row of a RecyclerView except the last. getItemOffsets reserves
 * mHeight pixels below each such row, and onDraw paints a filled rectangle of the divider colour
 * into that gap. Both methods skip the same rows, so a line is drawn only where space was
 * reserved.
 */
package com.valvitor.ccmall.shared.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;

/**
 * A one-pixel divider line between the rows of a vertical list (none after the last row).
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mHeight;

    public ListDividerDecoration(Context context) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.cmp_divider));
        mPaint.setStyle(Paint.Style.FILL);
        // The line is half a density-independent pixel, cut down to whole pixels and never below
        // 1. For example, density 3.0 gives (int) 1.5 = 1, and density 4.0 gives 2.
        mHeight = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // No gap is reserved for the last adapter position, or for a view with no adapter
        // position, such as one being removed.
        if (adapter != null && position != RecyclerView.NO_POSITION && position < adapter.getItemCount() - 1) {
            outRect.bottom = mHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1) continue;
            // The line starts just below the child's bottom margin, which is the space
            // getItemOffsets reserved. It spans the list's width inside its padding.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
