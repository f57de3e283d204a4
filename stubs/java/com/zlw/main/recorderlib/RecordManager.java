// Stand-in for zlw RecordManager: the recorder's entry point (format, folder, start / stop and the listeners).
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private final RecordHelper mHelper = new RecordHelper();
    private Application mContext;
    private RecordConfig.RecordFormat mFormat = RecordConfig.RecordFormat.WAV;
    private String mRecordDir;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * showLog is ignored here, while the library uses it to switch its logging on.
     */
    public void init(Application application, boolean showLog) {
        mContext = application;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        mFormat = format;
    }

    public void changeRecordDir(String recordDir) {
        mRecordDir = recordDir;
    }

    public void start() {
        String dir = mRecordDir;
        if (dir == null && mContext != null) {
            dir = mContext.getCacheDir().getAbsolutePath() + "/Record/";
        }
        mHelper.start(dir, mFormat);
    }

    public void stop() {
        mHelper.stop();
    }

    public void setRecordStateListener(RecordStateListener listener) {
        mHelper.setRecordStateListener(listener);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        mHelper.setRecordResultListener(listener);
    }

    public void setRecordDataListener(RecordDataListener listener) {
        mHelper.setRecordDataListener(listener);
    }
}
