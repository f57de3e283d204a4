// Stand-in for the EChat SDK: holds the customer-service unread count and the last unread message, and reports
// both to its registered listeners on the main thread. With no EChat service here, messages arrive only through
// onMessageReceived; opening the chat screen reads them (count back to 0).
package com.landaria.echatsdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EChatPushManager {
    public interface OnChangeCallback {
        void unReadCountChange(int count);

        void onLastContent(String content, int count);
    }

    private static final EChatPushManager INSTANCE = new EChatPushManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<OnChangeCallback> mCallbacks = new ArrayList<>();
    private int mUnreadCount;
    private String mLastContent;

    public static EChatPushManager getInstance() {
        return INSTANCE;
    }

    /** Registers callback and reports the current count to it. */
    public synchronized void registerListener(Context context, OnChangeCallback callback) {
        if (callback == null || mCallbacks.contains(callback)) {
            return;
        }
        mCallbacks.add(callback);
        final int count = mUnreadCount;
        runOnMain(() -> callback.unReadCountChange(count));
    }

    public synchronized void unregisterListener(Context context, OnChangeCallback callback) {
        mCallbacks.remove(callback);
    }

    public synchronized int getUnreadCount() {
        return mUnreadCount;
    }

    public synchronized String getLastContent() {
        return mLastContent;
    }

    /** A staff message arrived while the chat screen was closed. */
    public synchronized void onMessageReceived(String content) {
        mUnreadCount++;
        mLastContent = content;
        notifyChange(true);
    }

    /** The chat screen showed the messages. */
    public synchronized void markAllRead() {
        if (mUnreadCount == 0) {
            return;
        }
        mUnreadCount = 0;
        notifyChange(false);
    }

    private void notifyChange(boolean newContent) {
        final int count = mUnreadCount;
        final String content = mLastContent;
        for (final OnChangeCallback callback : new ArrayList<>(mCallbacks)) {
            runOnMain(() -> {
                callback.unReadCountChange(count);
                if (newContent) {
                    callback.onLastContent(content, count);
                }
            });
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
