// Stand-in for Qiniu PLDroidMediaStreaming: what is pushed where: publish url, audio / video profile, bitrate control, the still picture.
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Every setter here only stores its value and nothing in this class reads any of them back,
 * whereas in the Qiniu SDK the streaming manager takes its publish url, encoding, bitrate and
 * picture-streaming settings from the profile.
 */
public class StreamingProfile {
    public enum BitrateAdjustMode { Auto, Manual, Disable }

    public static class AudioProfile {
        public final int sampleRate;
        public final int reqBitrate;

        public AudioProfile(int sampleRate, int reqBitrate) {
            this.sampleRate = sampleRate;
            this.reqBitrate = reqBitrate;
        }
    }

    public static class VideoProfile {
        public final int reqFps;
        public final int reqBitrate;
        public final int maxKeyFrameInterval;
        public final boolean avcBaselineProfile;

        public VideoProfile(int reqFps, int reqBitrate, int maxKeyFrameInterval, boolean avcBaselineProfile) {
            this.reqFps = reqFps;
            this.reqBitrate = reqBitrate;
            this.maxKeyFrameInterval = maxKeyFrameInterval;
            this.avcBaselineProfile = avcBaselineProfile;
        }
    }

    public static class AVProfile {
        public final VideoProfile videoProfile;
        public final AudioProfile audioProfile;

        public AVProfile(VideoProfile videoProfile, AudioProfile audioProfile) {
            this.videoProfile = videoProfile;
            this.audioProfile = audioProfile;
        }
    }

    /** Bitrates in bits per second, frame rates per second. */
    public static class StreamStatus {
        public int audioBitrate;
        public int audioFps;
        public int videoBitrate;
        public int videoFps;
        public int totalAVBitrate;
        public int totalAVBitrateProduce;
    }

    private URI mPublishUrl;
    private AVProfile mAVProfile;
    private int mEncodingSizeLevel;
    private BitrateAdjustMode mBitrateAdjustMode = BitrateAdjustMode.Auto;
    private int mMinVideoBitrate;
    private int mMaxVideoBitrate;
    private boolean mFpsControllerEnable;
    private boolean mQuicEnable;
    private int mPictureStreamingResourceId;
    private float mPictureStreamingFps = 5f;

    public StreamingProfile setPublishUrl(String url) throws URISyntaxException {
        mPublishUrl = url == null ? null : new URI(url);
        return this;
    }


    public StreamingProfile setAVProfile(AVProfile profile) {
        mAVProfile = profile;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int level) {
        mEncodingSizeLevel = level;
        return this;
    }

    public StreamingProfile setBitrateAdjustMode(BitrateAdjustMode mode) {
        mBitrateAdjustMode = mode;
        return this;
    }

    public StreamingProfile setVideoAdaptiveBitrateRange(int minBitrate, int maxBitrate) {
        mMinVideoBitrate = minBitrate;
        mMaxVideoBitrate = maxBitrate;
        return this;
    }

    public StreamingProfile setFpsControllerEnable(boolean enable) {
        mFpsControllerEnable = enable;
        return this;
    }

    public StreamingProfile setQuicEnable(boolean enable) {
        mQuicEnable = enable;
        return this;
    }

    public StreamingProfile setPictureStreamingResourceId(int resourceId) {
        mPictureStreamingResourceId = resourceId;
        return this;
    }

    public StreamingProfile setPictureStreamingFps(float fps) {
        mPictureStreamingFps = fps;
        return this;
    }
}
