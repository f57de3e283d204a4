package com.valvitor.ccmall.shared.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView set-ups.
 */
public class RvUtils {

    private RvUtils() {
    }

    /**
     * A vertical list that sits inside a scrolling page: it shows all its rows and leaves the
     * scrolling to the page.
     */
    public static void configRecycleView(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
    }
}
