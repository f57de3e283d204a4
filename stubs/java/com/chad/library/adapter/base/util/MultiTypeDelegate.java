// Stand-in for BaseRecyclerViewAdapterHelper 2.x: maps each item to a row type and each type to a layout.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : -0xff;
    }

    public final int getLayoutId(int viewType) {
        int layoutId = mLayouts.get(viewType, 0);
        // An unregistered type throws here, unlike the library, which returns a not-found type
        // code.
        if (layoutId == 0) {
            throw new IllegalStateException("no layout registered for item type " + viewType);
        }
        return layoutId;
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }
}
