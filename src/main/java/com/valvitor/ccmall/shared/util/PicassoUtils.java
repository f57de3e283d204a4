package com.valvitor.ccmall.shared.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads pictures with Picasso.
 */
public class PicassoUtils {

    private PicassoUtils() {
    }

    /**
     * Loads the picture resized to width x height pixels; a 0 side follows the picture's aspect
     * ratio, and both 0 keeps its size.
     */
    public static void loadImage(ImageView imageView, String url, int width, int height) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestCreator request = Picasso.with(imageView.getContext()).load(url);
        if (width > 0 || height > 0) {
            request = request.resize(width, height);
        }
        request.into(imageView);
    }
}
