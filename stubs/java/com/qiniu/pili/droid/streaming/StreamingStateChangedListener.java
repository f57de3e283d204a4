// Stand-in for Qiniu PLDroidMediaStreaming: state changes, with extra information for some states.
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
