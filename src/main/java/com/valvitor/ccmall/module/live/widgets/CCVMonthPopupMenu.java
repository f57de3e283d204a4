/*
 * Builds a popup menu whose entries are the caller's month strings, in the given order, and
 * forwards each click's position and text to the listener.
 */
package com.valvitor.ccmall.module.live.widgets;

import android.content.Context;

import java.util.Arrays;

/**
 * 月份选择：按给定的月份文字列出，宽度以 dp 给出。
 */
public class CCVMonthPopupMenu extends MenuPopupWindow {

    public CCVMonthPopupMenu(Context context, OnMenuClickListener listener, String[] months, int widthDp) {
        super(context, widthDp);
        setEntries(Arrays.asList(months));
        setOnEntryClickListener(listener::onMenuClick);
    }

    public interface OnMenuClickListener {
        void onMenuClick(int position, String text);
    }
}
