package com.valvitor.ccmall.module.live.widgets;

import android.content.Context;

import java.util.Arrays;

/**
 * 礼物充值记录的类型筛选：0 全部，1 礼物充值，2 提现。
 */
public class LiveRechargeTypePopupMenu extends MenuPopupWindow {
    /**
     * The array order is the type code the listener gets: index 0 gives type 0, 1 gives 1 and 2
     * gives 2.
     */
    private static final String[] TYPES = {"全部", "礼物充值", "提现"};

    public LiveRechargeTypePopupMenu(Context context, OnMenuClickListener listener) {
        super(context, 120);
        setEntries(Arrays.asList(TYPES));
        // The entry position is passed on unchanged as the type, so reordering TYPES would change
        // the codes.
        setOnEntryClickListener((position, text) -> listener.onMenuClick(position, text));
    }

    public interface OnMenuClickListener {
        void onMenuClick(int type, String text);
    }
}
