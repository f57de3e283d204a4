/*
 * Builds a popup whose content is a vertical list of text rows. setEntries replaces all rows, and
 * each row captures its own position and text. A tap closes the popup first and then reports both
 * to the single listener, if one is set.
 */
package com.valvitor.ccmall.module.live.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down list of text entries; a tap reports the entry's position and closes the menu. The
 * menus of this package show their entries through it.
 */
class MenuPopupWindow extends PopupWindow {
    interface OnEntryClickListener {
        void onEntryClick(int position, String text);
    }

    private final Context mContext;
    private final LinearLayout mList;
    /**
     * May stay null; a tap then only closes the menu.
     */
    private OnEntryClickListener mListener;

    MenuPopupWindow(Context context, int widthDp) {
        super(context);
        mContext = context;
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundColor(Color.WHITE);
        setContentView(mList);
        // A positive width is converted from dp, so 140 dp at density 2.0 gives 280 px. Zero or a
        // negative value falls back to WRAP_CONTENT.
        setWidth(widthDp > 0 ? dp(widthDp) : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touch lets a tap outside the popup close it.
        // Focusable lets the popup take key events such as back.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    void setOnEntryClickListener(OnEntryClickListener listener) {
        mListener = listener;
    }

    void setEntries(List<String> entries) {
        // Old rows are cleared first, so a repeated call replaces the list instead of appending to
        // it.
        mList.removeAllViews();
        for (int i = 0; i < entries.size(); i++) {
            // Copies taken per iteration so that each row's click reports its own position and
            // text.
            final int position = i;
            final String text = entries.get(i);
            TextView item = new TextView(mContext);
            item.setText(text);
            item.setTextColor(Color.parseColor("#333333"));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(dp(12), dp(10), dp(12), dp(10));
            item.setOnClickListener(v -> {
                // The menu closes before the listener runs. A null listener means the tap only
                // dismisses.
                dismiss();
                if (mListener != null) {
                    mListener.onEntryClick(position, text);
                }
            });
            mList.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(int dp) {
        // Scales by the display density and truncates. For example, 10 dp at density 2.625 is
        // 26.25, which gives 26 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }
}
