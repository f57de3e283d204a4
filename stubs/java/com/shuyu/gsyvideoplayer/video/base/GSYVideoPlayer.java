// Stand-in for GSYVideoPlayer (old API): a FrameLayout that shows a thumbnail with a start button and plays the
// url in a VideoView when started (only one player plays at a time), reporting prepared / complete / error and
// fullscreen changes to its callback.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

public class GSYVideoPlayer extends FrameLayout {
    protected String mUrl;
    protected StandardVideoAllCallBack mVideoAllCallBack;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mThumbPlay;

    private final FrameLayout mThumbContainer;
    private final ImageView mStartButton;
    private final TextView mTitleTextView;
    private final ImageView mBackButton;
    private final ImageView mFullscreenButton;
    private VideoView mVideoView;
    private MediaPlayer mMediaPlayer;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(v -> startPlayLogic());
        addView(mStartButton, new LayoutParams(size, size, Gravity.CENTER));
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(0xffffffff);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size, Gravity.TOP | Gravity.START);
        titleParams.leftMargin = size;
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTitleTextView, titleParams);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        mFullscreenButton.setOnClickListener(v -> setFullscreen(!mIfCurrentIsFullscreen));
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * cacheWithPlay is ignored and the url is played directly, whereas the library can cache the
     * stream to disk while playing when this is true.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitleTextView.setText(title);
        return true;
    }

    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        if (view != null) {
            mThumbContainer.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(v -> {
                if (mThumbPlay) {
                    startPlayLogic();
                }
            });
        }
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void startPlayLogic() {
        if (mUrl == null) {
            return;
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickStartIcon(mUrl);
        }
        GSYVideoManager.instance().setCurrentPlayer(this);
        if (mVideoView == null) {
            mVideoView = new VideoView(getContext());
            addView(mVideoView, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            mVideoView.setOnPreparedListener(mp -> {
                mMediaPlayer = mp;
                applyMute(GSYVideoManager.instance().isNeedMute());
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mUrl);
                }
            });
            mVideoView.setOnCompletionListener(mp -> {
                mStartButton.setVisibility(VISIBLE);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onAutoComplete(mUrl);
                }
            });
            mVideoView.setOnErrorListener((mp, what, extra) -> {
                mStartButton.setVisibility(VISIBLE);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPlayError(mUrl, what, extra);
                }
                return true;
            });
            mVideoView.setVideoURI(Uri.parse(mUrl));
        }
        mThumbContainer.setVisibility(GONE);
        mStartButton.setVisibility(GONE);
        mVideoView.start();
    }

    /**
     * Only the flag flips and the callback is told; no fullscreen window opens and the view keeps
     * its size and place, unlike the library, which moves the player into a fullscreen window.
     */
    private void setFullscreen(boolean fullscreen) {
        mIfCurrentIsFullscreen = fullscreen;
        if (mVideoAllCallBack != null) {
            if (fullscreen) {
                mVideoAllCallBack.onEnterFullscreen(mUrl);
            } else {
                mVideoAllCallBack.onQuitFullscreen(mUrl);
            }
        }
    }

    public void applyMute(boolean mute) {
        if (mMediaPlayer != null) {
            try {
                float volume = mute ? 0f : 1f;
                mMediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public void onVideoPause() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            mStartButton.setVisibility(VISIBLE);
        }
    }

    public void onVideoResume() {
        if (mVideoView != null && mStartButton.getVisibility() == VISIBLE && mMediaPlayer != null) {
            mVideoView.start();
            mStartButton.setVisibility(GONE);
        }
    }

    public void release() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            removeView(mVideoView);
            mVideoView = null;
            mMediaPlayer = null;
        }
        mThumbContainer.setVisibility(VISIBLE);
        mStartButton.setVisibility(VISIBLE);
    }

    public static void releaseAllVideos() {
        GSYVideoPlayer current = GSYVideoManager.instance().getCurrentPlayer();
        if (current != null) {
            current.release();
            GSYVideoManager.instance().setCurrentPlayer(null);
        }
    }
}
