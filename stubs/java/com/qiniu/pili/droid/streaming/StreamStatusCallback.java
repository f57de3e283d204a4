// Stand-in for Qiniu PLDroidMediaStreaming: the periodic bitrate / fps report while streaming.
package com.qiniu.pili.droid.streaming;

public interface StreamStatusCallback {
    void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus);
}
