// Stand-in for Qiniu PLDroidMediaStreaming: the streaming session's states.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    UNKNOWN,
    PREPARING,
    READY,
    CONNECTING,
    CONNECTED,
    STREAMING,
    SHUTDOWN,
    IOERROR,
    OPEN_CAMERA_FAIL,
    DISCONNECTED,
    TORCH_INFO,
    CAMERA_SWITCHED
}
