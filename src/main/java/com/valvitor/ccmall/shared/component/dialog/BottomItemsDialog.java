/*
 * Shows a caller-supplied list of items in the list sheet that BottomListDialog builds, one
 * inflated row per item. setData copies the items into mItems, and the adapter reads that list, so
 * the data can be set before the sheet exists. In that case initList, which runs when the sheet is
 * created, makes an adapter that reads the items already stored. Later setData calls refresh the
 * adapter in place. The subclass only fills each row's views in bindItem.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the items handed to setData, one row (itemLayoutRes) each, filled by
 * bindItem. setData may come before or after show().
 */
public abstract class BottomItemsDialog<T> extends BottomListDialog {

    private final int mItemLayoutRes;
    /**
     * The dialog's own copy of the data, so later changes to the caller's list don't reach the
     * rows until setData is called again.
     */
    private final List<T> mItems = new ArrayList<>();
    /**
     * Stays null until initList runs on first show; setData checks this to know whether there is
     * an adapter to refresh.
     */
    private ItemAdapter mAdapter;

    public BottomItemsDialog(@NonNull Context context, String title, int itemLayoutRes) {
        super(context, title);
        mItemLayoutRes = itemLayoutRes;
    }

    /**
     * Runs for every bind, including recycled rows that still show an earlier item, so it must set
     * each view it touches.
     */
    protected abstract void bindItem(View itemView, T item);

    /**
     * A null list clears the sheet to zero rows rather than keeping the old items.
     */
    public void setData(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initList(RecyclerView recyclerView) {
        mAdapter = new ItemAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutRes, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row;
            // rows are reached through itemView only.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem(holder.itemView, mItems.get(position));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
