// Stand-in for zlw RecordManager: records the microphone with AudioRecord on a worker thread, hands each chunk to
// the data listener, and on stop writes the file and reports STOP, FINISH and the file on the main thread. There
// is no MP3 encoder here, so MP3 recordings are written as WAV (with the .wav extension).
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile RecordState mState = RecordState.IDLE;
    private RecordStateListener mStateListener;
    private RecordResultListener mResultListener;
    private RecordDataListener mDataListener;


    public void setRecordStateListener(RecordStateListener listener) {
        mStateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        mResultListener = listener;
    }

    public void setRecordDataListener(RecordDataListener listener) {
        mDataListener = listener;
    }

    public void start(String dir, RecordConfig.RecordFormat format) {
        if (mState != RecordState.IDLE && mState != RecordState.FINISH) {
            return;
        }
        final RecordConfig.RecordFormat written = format == RecordConfig.RecordFormat.PCM ? format : RecordConfig.RecordFormat.WAV;
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE).format(new Date());
        final File file = new File(dir, name + written.getExtension());
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(RecordConfig.SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 2048);
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RecordConfig.SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
        } catch (IllegalStateException | IllegalArgumentException | SecurityException e) {
            notifyError("录音初始化失败: " + e.getMessage());
            return;
        }
        setState(RecordState.RECORDING);
        new Thread(() -> {
            // The whole recording is kept in memory and written to the file only after stop, while
            // the library writes it out during recording.
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            byte[] buffer = new byte[bufferSize];
            while (mState == RecordState.RECORDING) {
                int n = audioRecord.read(buffer, 0, buffer.length);
                if (n > 0) {
                    pcm.write(buffer, 0, n);
                    if (mDataListener != null) {
                        final byte[] chunk = java.util.Arrays.copyOf(buffer, n);
                        mMainHandler.post(() -> {
                            if (mDataListener != null) {
                                mDataListener.onData(chunk);
                            }
                        });
                    }
                } else if (n < 0) {
                    break;
                }
            }
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            try {
                write(file, pcm.toByteArray(), written == RecordConfig.RecordFormat.WAV);
            } catch (IOException e) {
                notifyError("录音文件写入失败: " + e.getMessage());
                setState(RecordState.IDLE);
                return;
            }
            setState(RecordState.FINISH);
            mMainHandler.post(() -> {
                if (mResultListener != null) {
                    mResultListener.onResult(file);
                }
            });
        }, "RecordHelper").start();
    }

    public void stop() {
        if (mState == RecordState.RECORDING) {
            setState(RecordState.STOP);
        }
    }

    private void setState(final RecordState state) {
        mState = state;
        mMainHandler.post(() -> {
            if (mStateListener != null) {
                mStateListener.onStateChange(state);
            }
        });
    }

    private void notifyError(final String error) {
        mMainHandler.post(() -> {
            if (mStateListener != null) {
                mStateListener.onError(error);
            }
        });
    }

    private static void write(File file, byte[] pcm, boolean wavHeader) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            if (wavHeader) {
                int byteRate = RecordConfig.SAMPLE_RATE * RecordConfig.CHANNELS * RecordConfig.BITS / 8;
                out.write(new byte[]{'R', 'I', 'F', 'F'});
                writeInt(out, 36 + pcm.length);
                out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
                writeInt(out, 16);
                writeShort(out, 1);
                writeShort(out, RecordConfig.CHANNELS);
                writeInt(out, RecordConfig.SAMPLE_RATE);
                writeInt(out, byteRate);
                writeShort(out, RecordConfig.CHANNELS * RecordConfig.BITS / 8);
                writeShort(out, RecordConfig.BITS);
                out.write(new byte[]{'d', 'a', 't', 'a'});
                writeInt(out, pcm.length);
            }
            out.write(pcm);
        }
    }

    private static void writeInt(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >> 24) & 0xff);
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }
}
