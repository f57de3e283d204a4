// Stand-in for zlw RecordManager: each chunk of recorded PCM data.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordDataListener {
    void onData(byte[] data);
}
