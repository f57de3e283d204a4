/*
 * Keeps the picture URLs in a list capped at maxLength and renders them, plus at most one trailing
 * add cell, through one shared item layout whose subviews are shown or hidden by view type. Both
 * add methods and the delete button change the list and then call notifyDataSetChanged, so the
 * whole grid rebinds after every change. getItems hands out the live list itself, so changes made
 * through it are not announced to the RecyclerView.
 */
package com.valvitor.ccmall.shared.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvitor.ccmall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture grid of an upload form: the uploaded pictures (view type 1), each with a delete
 * button, followed by an "add" cell (view type 0) while fewer than maxLength pictures are there.
 * Positions 0..n-1 are the pictures, in the order of getItems(). Tapping the add cell calls the
 * OnItemClickListener, which picks and uploads the next picture and hands its URL to addItem.
 */
public class ImageUploadAdapter extends RecyclerView.Adapter<ImageUploadAdapter.ViewHolder> {

    private static final int TYPE_ADD = 0;
    private static final int TYPE_IMAGE = 1;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context mContext;
    /**
     * The cap on pictures; it also decides whether the add cell exists, since it is shown only
     * below the cap.
     */
    private final int mMaxLength;
    private final List<String> mItems = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public ImageUploadAdapter(Context context, int maxLength) {
        mContext = context;
        mMaxLength = maxLength;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public List<String> getItems() {
        return mItems;
    }

    /** Adds pictures up to the maximum; the rest are dropped. */
    public void addItems(List<String> items) {
        if (items == null) return;
        for (String item : items) {
            // Stops at the cap, e.g. with maxLength 9, 7 pictures held and 5 given, only the first
            // 2 are added; the grid is notified even when nothing was added.
            if (mItems.size() >= mMaxLength) break;
            mItems.add(item);
        }
        notifyDataSetChanged();
    }

    public void addItem(String item) {
        // A null URL or a full list is ignored without notifying.
        if (item == null || mItems.size() >= mMaxLength) return;
        mItems.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the pictures is the add cell; getItemCount allows at most one such
        // position.
        return position < mItems.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        // One extra cell for the add button while below the cap, e.g. maxLength 9 with 3 pictures
        // gives 4 cells, with 9 pictures gives 9.
        return mItems.size() < mMaxLength ? mItems.size() + 1 : mItems.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types use the same layout; onBindViewHolder switches which subviews are
        // visible.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cmp_item_image_upload, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_IMAGE) {
            holder.mAddView.setVisibility(View.GONE);
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.mDeleteView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mItems.get(position)).into(holder.mImageView);
            // A holder recycled from the add cell still carries its click listener, so it is
            // cleared here.
            holder.itemView.setOnClickListener(null);
            holder.mDeleteView.setOnClickListener(v -> {
                // The position is read at click time, not at bind time, because earlier deletions
                // can have shifted this picture; a position outside the list (such as -1 while the
                // holder is detached) is ignored.
                int index = holder.getAdapterPosition();
                if (index >= 0 && index < mItems.size()) {
                    mItems.remove(index);
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.mAddView.setVisibility(View.VISIBLE);
            holder.mImageView.setVisibility(View.GONE);
            holder.mDeleteView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // For the add cell this position equals the number of pictures held at the
                    // time of the click.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Looks up the three subviews once per inflated item so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView;
        final View mAddView;
        final View mDeleteView;

        ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.uploadImageIv);
            mAddView = view.findViewById(R.id.uploadAddTv);
            mDeleteView = view.findViewById(R.id.uploadDeleteTv);
        }
    }
}
