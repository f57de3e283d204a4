/*
 * Builds a full-screen picture preview entirely in code: a black FrameLayout inside a Dialog,
 * holding a ViewPager of Fresco views and a page counter at the bottom. previewImage first turns
 * local paths into file URIs, then hands the list to a PagerAdapter that creates each page's view
 * when the pager asks for it and removes it when the pager drops it. A page-change listener keeps
 * the counter in step with the pager. The dialog is captured by every page's click listener, so a
 * tap on any picture closes it.
 */
package com.valvitor.ccmall.shared.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Full-screen picture preview.
 */
public class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Shows the pictures full screen, starting at the position, swiped left and right with the
     * page number at the bottom; a tap or the back key closes it. isLocal says the pictures are
     * file paths on the device rather than URLs.
     */
    public static void previewImage(Context context, ArrayList<String> urls, int position, boolean isLocal) {
        // Nothing is shown for a null or empty list, so the counter never reads "1/0".
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final List<String> images = new ArrayList<>();
        for (String url : urls) {
            images.add(isLocal && url != null && !url.startsWith("file:") ? "file://" + url : url);
        }
        // A black full-screen theme without a title bar; the dialog is final so the page click
        // listeners can dismiss it.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);
        // Lifts the counter 24 dp above the bottom edge.
        indicatorParams.bottomMargin = ConvertUtil.dip2px(24);
        root.addView(indicator, indicatorParams);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is keyed by its own view, because instantiateItem returns the view
                // itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                // A new view for each page the pager instantiates; the pager keeps only the
                // current page and its neighbours, and destroyItem removes the rest.
                SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
                // FIT_CENTER shows the whole picture, without cropping.
                imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                // Loads at full size, not the 300 px decode of setImageSmall, since the picture
                // fills the screen.
                FrescoUtil.setImage(imageView, images.get(index));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // index is zero-based: the first of 5 pages shows "1/5".
                indicator.setText(String.format(Locale.CHINA, "%d/%d", index + 1, images.size()));
            }
        });
        // Clamps the start page into range: position 7 with 3 images starts at index 2 ("3/3"),
        // and -1 starts at index 0.
        int start = Math.max(0, Math.min(position, images.size() - 1));
        pager.setCurrentItem(start);
        // Sets the counter directly, so it is right even when start is 0 and no page change fires.
        indicator.setText(String.format(Locale.CHINA, "%d/%d", start + 1, images.size()));

        dialog.setContentView(root);
        // The back key closes the preview.
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Makes the dialog window fill the screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }
}
