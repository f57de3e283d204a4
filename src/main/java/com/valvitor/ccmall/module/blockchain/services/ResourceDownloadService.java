package com.valvitor.ccmall.module.blockchain.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.valvitor.ccmall.shared.manager.ServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Keeps a folder of files in step with a list from the server: on each start it asks for the
 * list on a background thread and downloads every file that is not in the folder yet, then stops.
 */
public abstract class ResourceDownloadService extends Service {
    private static final String TAG = "ResourceDownload";
    private volatile boolean mRunning;

    /**
     * File name to download address, read from the server.
     */
    protected abstract Map<String, String> loadFileList() throws Exception;

    protected abstract File getTargetDir();

    /**
     * After the run, whether every file came.
     */
    protected void onFinished(boolean complete) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!mRunning) {
            mRunning = true;
            new Thread(this::download, getClass().getSimpleName()).start();
        }
        return START_NOT_STICKY;
    }

    private void download() {
        boolean complete = true;
        try {
            File dir = getTargetDir();
            for (Map.Entry<String, String> entry : loadFileList().entrySet()) {
                File target = new File(dir, entry.getKey());
                if (!target.exists() && !downloadFile(entry.getValue(), target)) {
                    complete = false;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "list failed: " + e.getMessage());
            complete = false;
        }
        onFinished(complete);
        mRunning = false;
        stopSelf();
    }

    private boolean downloadFile(String url, File target) {
        File part = new File(target.getPath() + ".part");
        try (Response response = ServiceManager.getInstance().getClient()
                .newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(target);
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "download failed: " + url);
            part.delete();
            return false;
        }
    }

    /**
     * The last path segment of an address, which names the file on the device.
     */
    protected static String fileNameOf(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
