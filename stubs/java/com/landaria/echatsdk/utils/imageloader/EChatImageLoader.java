// Stand-in for the EChat SDK: the image loader the app plugs in; the chat screen loads its images through it.
package com.landaria.echatsdk.utils.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public abstract class EChatImageLoader {
    public interface EChatShowImageListener {
        void onSuccess(ImageView view, String path);

        void onFailed(String path);
    }

    public abstract void showImage(Context context, ImageView view, String path, int defaultImage, int errorImage,
                                   int width, int height, EChatShowImageListener listener);

    public abstract void loadThumbnail(Context context, int size, Drawable defaultDraw, ImageView imageView, Uri uri);

    public abstract void loadGifThumbnail(Context context, int size, Drawable defaultDraw, ImageView imageView, Uri uri);

    public abstract void loadImage(Context context, int width, int height, ImageView imageView, Uri uri);

    public abstract void loadGifImage(Context context, int width, int height, ImageView view, Uri uri);

    public abstract boolean supportAnimatedGif();

    /** The path to load: a local file path as a file Uri, anything else as given ("" for null). */
    protected String getPath(String path) {
        if (path == null) {
            return "";
        }
        return path.startsWith("/") ? Uri.fromFile(new java.io.File(path)).toString() : path;
    }
}
