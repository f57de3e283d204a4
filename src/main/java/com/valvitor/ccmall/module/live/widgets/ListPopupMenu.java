/*
 * Shows RefundType items in the shared drop-down menu and reports the tapped item's key along with
 * its shown text. setData copies the items into mTypes and passes their values to setEntries in
 * the same order, so a tapped position indexes straight back into mTypes.
 */
package com.valvitor.ccmall.module.live.widgets;

import android.content.Context;

import com.valvitor.ccmall.shared.bean.RefundType;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 key / 文字列出的筛选菜单，例如退款类型；选中后回传该项的 key 和文字。
 */
public class ListPopupMenu extends MenuPopupWindow {
    private final List<RefundType> mTypes = new ArrayList<>();

    public ListPopupMenu(Context context, OnMenuClickListener listener) {
        super(context, 140);
        // Entries exist only after setData fills mTypes in the same order, so the tapped position
        // always maps to the matching RefundType.
        setOnEntryClickListener((position, text) -> listener.onMenuClick(mTypes.get(position).key, text));
    }

    public void setData(List<RefundType> types) {
        mTypes.clear();
        mTypes.addAll(types);
        List<String> texts = new ArrayList<>();
        for (RefundType type : mTypes) {
            texts.add(type.values);
        }
        setEntries(texts);
    }

    public interface OnMenuClickListener {
        void onMenuClick(String key, String value);
    }
}
