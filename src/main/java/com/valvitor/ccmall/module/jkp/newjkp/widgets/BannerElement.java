/*
 * A swiped pager of banner pictures, built in code from a list of entries. The constructor sizes
 * it, then installs an adapter that makes one ImageView per position and removes it when the pager
 * lets it go. Each page's tap hands its own entry to whichever listener is set at the time of the
 * tap.
 */
package com.valvitor.ccmall.module.jkp.newjkp.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.newjkp.entity.BannerEntity;
import com.valvitor.ccmall.shared.util.ConvertUtil;

import java.util.List;

/**
 * The JKP banner: one page per entry showing its picture, swiped; a tap hands the page's entry to
 * the listener.
 */
public class BannerElement extends ViewPager {
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(BannerEntity.Bean bean);
    }

    public BannerElement(Context context, List<BannerEntity.Bean> beans) {
        super(context);
        // If dip2px(10) gives 30 px, the sides get 30 px and the top and bottom 15 px. The params
        // are LinearLayout ones, so they suit a LinearLayout parent.
        int margin = ConvertUtil.dip2px(10);
        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtil.dip2px(120));
        lp.setMargins(margin, margin / 2, margin, margin / 2);
        setLayoutParams(lp);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the size of the list given to the constructor each time it is asked,
                // rather than a copy of it.
                return beans.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so identity is enough
                // to match them.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                BannerEntity.Bean bean = beans.get(position);
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The background shows while Glide loads the picture.
                page.setBackgroundResource(R.drawable.bg_jkp_taobao_top);
                Glide.with(container.getContext()).load(bean.image).into(page);
                // The listener is read at tap time, so setOnItemClickListener may be called after
                // construction.
                page.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onItemClick(bean);
                    }
                });
                // The page must be added to the container here, and destroyItem removes the same
                // view.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
