package com.valvitor.ccmall.shared.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * One page of a picture carousel: the page's data is the picture's URL (any other object is
 * taken by its toString()), shown filling the page.
 */
public class CarouselItemViewHolder<T> implements Holder<T> {

    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, T data) {
        if (data == null) {
            mImageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(data instanceof String ? (String) data : data.toString()).into(mImageView);
    }
}
