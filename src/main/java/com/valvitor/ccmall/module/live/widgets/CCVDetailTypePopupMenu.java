/*
 * Builds a popup menu from the fixed TYPES labels and forwards each entry click to the caller's
 * listener; its width argument is fixed at 120.
 */
package com.valvitor.ccmall.module.live.widgets;

import android.content.Context;

import java.util.Arrays;

/**
 * CCV 明细类型：0 我的明细，1 全网明细。
 */
public class CCVDetailTypePopupMenu extends MenuPopupWindow {
    private static final String[] TYPES = {"我的明细", "全网明细"};

    public CCVDetailTypePopupMenu(Context context, OnMenuClickListener listener) {
        super(context, 120);
        setEntries(Arrays.asList(TYPES));
        setOnEntryClickListener(listener::onMenuClick);
    }

    public interface OnMenuClickListener {
        void onMenuClick(int position, String content);
    }
}
