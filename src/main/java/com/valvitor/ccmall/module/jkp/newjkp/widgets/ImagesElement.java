/*
 * A row of equal-width picture tiles, built in code with one tile per entry in list order. Each
 * tile's tap hands its entry to the listener set at the time of the tap.
 */
package com.valvitor.ccmall.module.jkp.newjkp.widgets;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.newjkp.entity.BannerEntity;
import com.valvitor.ccmall.shared.util.ConvertUtil;

import java.util.List;

/**
 * The activity tiles under the JKP banner, side by side, each showing its picture; a tap hands the
 * tile's entry to the listener.
 */
public class ImagesElement extends LinearLayout {
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(BannerEntity.Bean bean);
    }

    public ImagesElement(Context context, List<BannerEntity.Bean> beans) {
        super(context);
        setOrientation(HORIZONTAL);
        // If dip2px(10) gives 30 px, the row gets 30 px at the sides and 15 px above and below.
        // Each tile gets 7 px on each side, by integer division of 30 by 4.
        int margin = ConvertUtil.dip2px(10);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, ConvertUtil.dip2px(80));
        lp.setMargins(margin, margin / 2, margin, margin / 2);
        setLayoutParams(lp);
        for (BannerEntity.Bean bean : beans) {
            // Width 0 with weight 1 splits the row evenly, so three tiles each take a third after
            // margins. An empty list leaves the row empty but still 80dp high.
            LayoutParams tileLp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            tileLp.setMargins(margin / 4, 0, margin / 4, 0);
            addView(makeTile(context, bean), tileLp);
        }
    }

    ImageView makeTile(Context context, BannerEntity.Bean bean) {
        ImageView tile = new ImageView(context);
        tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The background shows while Glide loads the picture.
        tile.setBackgroundResource(R.drawable.bg_keyword);
        Glide.with(context).load(bean.image).into(tile);
        // Reads mListener when tapped, so a listener set after construction still works.
        tile.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(bean);
            }
        });
        return tile;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
