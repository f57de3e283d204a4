/*
 * Adapts the chat SDK's EChatImageLoader to Glide 4, turning each SDK load request into a Glide
 * request on the given ImageView. showImage loads from a path with placeholders and reports
 * success or failure to an optional listener. The thumbnail methods produce square, center-cropped
 * still bitmaps, and the full-size methods load at a caller-given size with high priority. GIF
 * thumbnails reuse the plain thumbnail path, while full-size GIFs are requested as animated GIF
 * drawables.
 */
package com.valvitor.ccmall.module;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.landaria.echatsdk.utils.imageloader.EChatImageLoader;

import javax.annotation.Nullable;

public class EChatGlide4ImageLoader extends EChatImageLoader {

    /**
     * 加载图片
     *
     * @param context
     * @param view
     * @param path
     * @param defaultImage 默认占位图
     * @param errorImage   失败占位图
     * @param width        要加载的宽度，有固定宽高的请指定宽高
     * @param height
     * @param listener     加载成功监听
     */
    @Override
    public void showImage(Context context, final ImageView view, String path, int defaultImage, int errorImage, int width, int height, final EChatShowImageListener listener) {
        // The value returned by getPath is captured once so the same string is loaded and passed
        // back to the listener in both callbacks.
        final String finalPath = getPath(path);

        RequestOptions options = new RequestOptions()
                .placeholder(defaultImage).error(errorImage);
        // Both dimensions must be positive to pin the size; for example, 200x0 falls to the else
        // branch and loads at the source's own pixel size.
        if (width > 0 && height > 0) {
            options.override(width, height);
        } else {
            options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }

        // The request is bound to the context's lifecycle through Glide.with, and the listener
        // runs before Glide updates the view.
        Glide.with(context).load(finalPath)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The listener is optional, so a null listener just means no callback
                        // while the error placeholder is still shown.
                        if (listener != null) {
                            listener.onFailed(finalPath);
                        }
                        // Returning false leaves the failure unhandled here, so Glide still puts
                        // the errorImage placeholder into the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onSuccess(view, finalPath);
                        }
                        // Returning false lets Glide set the loaded drawable on the view after
                        // onSuccess has run.
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * 加载缩略图
     *
     * @param context
     * @param size        大小 px
     * @param defaultDraw 默认占位图
     * @param imageView
     * @param uri         图片uri
     */
    @Override
    public void loadThumbnail(final Context context, int size, final Drawable defaultDraw,
                              final ImageView imageView, Uri uri) {
        // The same size is used for width and height, and centerCrop fills that square by cropping
        // the longer side.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultDraw)
                .override(size, size)
                .centerCrop();

        // asBitmap decodes a single still frame, so even animated sources come out as a static
        // thumbnail.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加載Gif缩略图
     * @param context
     * @param size
     * @param defaultDraw
     * @param imageView
     * @param uri
     */
    @Override
    public void loadGifThumbnail(Context context, int size, Drawable defaultDraw, ImageView imageView, Uri uri) {
        // GIF thumbnails go through the still-bitmap path, so they show no animation.
        loadThumbnail(context, size, defaultDraw, imageView, uri);
    }

    /**
     * 加载大图
     *
     * @param context
     * @param width   目标宽
     * @param height  目标高
     * @param imageView
     * @param uri       图片uri
     */
    @Override
    public void loadImage(Context context, int width, int height, ImageView imageView, Uri uri) {
        // fitCenter scales the image to fit inside width by height while keeping its aspect ratio,
        // and HIGH priority puts it ahead of normal-priority requests.
        RequestOptions options = new RequestOptions()
                .override(width, height)
                .priority(Priority.HIGH)
                .fitCenter();

        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载Gif大图
     *
     * @param context
     * @param width
     * @param height
     * @param view
     * @param uri
     */
    @Override
    public void loadGifImage(Context context, int width, int height, ImageView view, Uri uri) {
        RequestOptions options = new RequestOptions()
                .override(width, height)
                .priority(Priority.HIGH);
        // asGif asks Glide for an animated GIF drawable, so the source must decode as a GIF for
        // this load to succeed.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options)
                .into(view);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Returns true unconditionally.
        return true;
    }
}
