// Stand-in for SVGAPlayer: the view that plays a movie. It runs the movie's timeline (frames at its fps, looping
// until stopped, as loops = 0 does) and reports steps, repeats and the finish to its callback; the sprites are
// not drawn.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback mCallback;
    private SVGAVideoEntity mVideoItem;
    private ValueAnimator mAnimator;
    private boolean mAnimating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    /**
     * Only stores the movie here, so the view keeps showing no picture. In SVGAPlayer, setting the
     * video item also builds a drawable for the movie and sets it on the view.
     */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        mVideoItem = videoItem;
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    public void startAnimation() {
        if (mVideoItem == null) {
            return;
        }
        stopAnimation();
        final int frames = Math.max(1, mVideoItem.getFrames());
        int fps = Math.max(1, mVideoItem.getFPS());
        mAnimator = ValueAnimator.ofInt(0, frames - 1);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setDuration(frames * 1000L / fps);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            if (mCallback != null) {
                int frame = (int) animation.getAnimatedValue();
                mCallback.onStep(frame, (frame + 1) / (double) frames);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                if (mCallback != null) {
                    mCallback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimating = false;
                if (mCallback != null) {
                    mCallback.onFinished();
                }
            }
        });
        mAnimating = true;
        mAnimator.start();
    }

    /** Stops the movie; a running one ends and reports onFinished. */
    public void stopAnimation() {
        ValueAnimator animator = mAnimator;
        mAnimator = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
