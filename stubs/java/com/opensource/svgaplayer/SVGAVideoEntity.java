// Stand-in for SVGAPlayer: a decoded SVGA movie's timeline (frame count, fps, view box). The sprites are not
// decoded: the stand-in player runs the timeline without drawing them.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int mFrames;
    private final int mFps;
    private final float mWidth;
    private final float mHeight;

    SVGAVideoEntity(int frames, int fps, float width, float height) {
        mFrames = frames;
        mFps = fps;
        mWidth = width;
        mHeight = height;
    }

    public int getFrames() {
        return mFrames;
    }

    public int getFPS() {
        return mFps;
    }

    public float getVideoWidth() {
        return mWidth;
    }

    public float getVideoHeight() {
        return mHeight;
    }
}
