// Stand-in for zlw RecordManager: the recording formats and sampling (16 kHz, mono, 16-bit PCM).
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {
    public enum RecordFormat {
        MP3(".mp3"), WAV(".wav"), PCM(".pcm");

        private final String mExtension;

        RecordFormat(String extension) {
            mExtension = extension;
        }

        public String getExtension() {
            return mExtension;
        }
    }

    static final int SAMPLE_RATE = 16000;
    static final int CHANNELS = 1;
    static final int BITS = 16;
}
