// Stand-in for Qiniu PLDroidMediaStreaming: microphone settings.
package com.qiniu.pili.droid.streaming;

public class MicrophoneStreamingSetting {
    private boolean mBluetoothSCOEnabled;

    /**
     * Only stored; the library captures through a Bluetooth SCO headset when this is on.
     */
    public MicrophoneStreamingSetting setBluetoothSCOEnabled(boolean enabled) {
        mBluetoothSCOEnabled = enabled;
        return this;
    }

}
