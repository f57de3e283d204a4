package com.valvitor.ccmall.shared.util;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.SkuInfo;

/**
 * Loads pictures into Fresco views.
 */
public class FrescoUtil {
    /**
     * The edge, in pixels, that small pictures (thumbnails, avatars) are decoded at.
     */
    private static final int SMALL_SIZE = 300;

    private FrescoUtil() {
    }

    public static void setImage(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        view.setImageURI(toUri(url));
    }

    /**
     * Loads the picture decoded at a small size, for thumbnails and avatars.
     */
    public static void setImageSmall(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        Uri uri = toUri(url);
        if (uri == null) {
            view.setImageURI((Uri) null);
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(SMALL_SIZE, SMALL_SIZE))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build();
        view.setController(controller);
    }

    /**
     * Loads a list row's picture into the row's view with that id.
     */
    public static void loadRvItemImg(BaseViewHolder helper, int viewId, String url) {
        setImageSmall((SimpleDraweeView) helper.getView(viewId), url);
    }

    /**
     * The SKU's picture, covered by the sold-out mask when it has no stock left.
     */
    public static void setSkuImgMask(SimpleDraweeView view, SkuInfo skuInfo) {
        if (view == null || skuInfo == null) {
            return;
        }
        setImage(view, skuInfo.thumb);
        setSoldOutMask(view, skuInfo);
    }

    /**
     * As setSkuImgMask, with the picture decoded small.
     */
    public static void setSkuImgSmallMask(SimpleDraweeView view, SkuInfo skuInfo) {
        if (view == null || skuInfo == null) {
            return;
        }
        setImageSmall(view, skuInfo.thumb);
        setSoldOutMask(view, skuInfo);
    }

    private static void setSoldOutMask(SimpleDraweeView view, SkuInfo skuInfo) {
        if (skuInfo.stock <= 0) {
            view.getHierarchy().setOverlayImage(view.getResources().getDrawable(R.drawable.core_sold_out_mask));
        } else {
            view.getHierarchy().setOverlayImage(null);
        }
    }

    private static Uri toUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url);
    }
}
