/*
 * Configures a ConvenientBanner to page through data using CarouselItemViewHolder pages, a
 * centered two-state page indicator, and automatic turning.
 */
package com.valvitor.ccmall.shared.util;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.common.CarouselItemViewHolder;

import java.util.List;

/**
 * 轮播图工具类
 */

public class CarouselUtil {
    public static <T> void initCarousel(ConvenientBanner banner, List<T> data, int indicator) {
        banner.setPages(
                new CBViewHolderCreator<CarouselItemViewHolder<T>>() {
                    @Override
                    public CarouselItemViewHolder<T> createHolder() {
                        return new CarouselItemViewHolder<T>();
                    }
                }, data);
        // The library uses the first drawable for unselected dots and the second for the selected
        // one, so indicator styles only the current page.
        banner.setPageIndicator(new int[]{R.drawable.icon_page_indicator, indicator})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Starts auto-advancing every 5000 ms.
        banner.startTurning(5000);
    }
}
