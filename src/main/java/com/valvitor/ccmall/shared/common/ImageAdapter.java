/*
 * Shows a list of picture URLs in a RecyclerView, loading each one with Glide into a square cell.
 * setItems copies the given list into the adapter's own list and redraws everything, so later
 * changes to the caller's list do not appear until setItems is called again. SquareImageView's
 * onMeasure forces each cell's height to equal its width.
 */
package com.valvitor.ccmall.shared.common;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures given by URL, each shown as a square filling its cell.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private final Context mContext;
    private final List<String> mItems = new ArrayList<>();

    public ImageAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // A full refresh instead of ranged notifications, so every visible cell is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are built in code without a layout file, using the adapter's context rather than
        // the parent's.
        return new ViewHolder(new SquareImageView(mContext));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide cancels any earlier load on the same view, so a recycled cell does not end up
        // showing its old picture.
        Glide.with(mContext).load(mItems.get(position)).into(holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView;

        ViewHolder(ImageView view) {
            super(view);
            mImageView = view;
        }
    }

    /**
     * An image as high as it is wide, with a small gap around it.
     */
    static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
            // Converts 4dp to pixels; for example, a density of 2.75 gives 11 px.
            int gap = (int) (4 * context.getResources().getDisplayMetrics().density);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(gap, gap, gap, gap);
            setLayoutParams(lp);
            setScaleType(ScaleType.CENTER_CROP);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes the height follow the width; for
            // example, a cell 300 px wide measures 300 px high.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
