/*
 * ViewPager adapter for a product's media gallery. The constructors build every page up front into
 * mViews, with a video page first when mediaUrl is non-empty and then one image page per URL. The
 * pager callbacks only attach and detach those cached views by position. setVideo sets up the GSY
 * player with a cover thumbnail and unmutes the shared GSYVideoManager when playback is prepared
 * or fullscreen is entered or left.
 */
package com.valvitor.ccmall.module.product.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.squareup.picasso.Picasso;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.VideoListener;
import com.valvitor.ccmall.shared.bean.Product;
import com.valvitor.ccmall.shared.util.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductVideoViewPagerAdapter extends PagerAdapter {
    /**
     * Holds every page for the adapter's whole life; getCount, instantiateItem and destroyItem all
     * index into it, so its order is the page order.
     */
    private ArrayList<View> mViews = new ArrayList<>();

    public ProductVideoViewPagerAdapter(Context context, Product product) {
        // Adding the video before the images puts it at position 0 whenever a media URL exists.
        if (!StringUtils.isEmpty(product.mediaUrl)) {
            View videoView = View.inflate(context, R.layout.view_product_video, null);
            StandardGSYVideoPlayer videoPlayer = (StandardGSYVideoPlayer) videoView.findViewById(R.id.videoView);
            setVideo(context, product, videoPlayer);
            mViews.add(videoView);
        }

        for (String image : product.images) {
            View imgView = View.inflate(context, R.layout.view_product_imgs, null);
            SimpleDraweeView imageView = (SimpleDraweeView) imgView.findViewById(R.id.ivProduct);
            FrescoUtil.setImage(imageView, image);
            // The page stored is the view found under R.id.ivProduct, which has already been given
            // its image.
            mViews.add(imageView);
        }
    }

    /**
     * Image-only variant: no video page is built, so pages map one-to-one onto the given URLs.
     */
    public ProductVideoViewPagerAdapter(Context context, List<String> images)  {
        for (String image : images) {
            View imgView = View.inflate(context, R.layout.view_product_imgs, null);
            SimpleDraweeView imageView = (SimpleDraweeView) imgView.findViewById(R.id.ivProduct);
            FrescoUtil.setImage(imageView, image);
            mViews.add(imageView);
        }
    }

    private void setVideo(Context context, Product product, final StandardGSYVideoPlayer videoPlayer) {

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With no coverUrl the thumbnail falls back to the bundled default image; otherwise
        // Picasso loads the cover into it.
        if (StringUtils.isEmpty(product.coverUrl)) {
            imageView.setImageResource(R.drawable.default_image);
        } else {
            Picasso.with(context).load(product.coverUrl).into(imageView);
        }
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setThumbPlay(true)
                .setUrl(product.mediaUrl)
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setStandardVideoAllCallBack(new VideoListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // Sound is turned on at prepare time only when the player is not
                        // fullscreen; the fullscreen callbacks below turn it on for the other
                        // case.
                        super.onPrepared(url, objects);
                        //开始播放了才将声音打开
                        if ((videoPlayer.isIfCurrentIsFullscreen()) == false)
                            GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);

                        // Mute is a setting on the shared GSYVideoManager instance, so unmuting
                        // here applies to that manager, not only to this player.
                        GSYVideoManager.instance().setNeedMute(false);


                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);

                        GSYVideoManager.instance().setNeedMute(false);


                    }
                }).build(videoPlayer);

        // Title, back and fullscreen controls are hidden because the player sits inline inside a
        // pager page.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);

    }


    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached from the container and stays in mViews, so instantiateItem can
        // add the same instance again later.
        container.removeView(mViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        // The cached view itself is the page key, which isViewFromObject matches by identity.
        return mViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
