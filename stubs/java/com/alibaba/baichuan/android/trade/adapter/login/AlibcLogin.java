// Stand-in for Alibaba Baichuan: Taobao login. There is no Taobao service here, so the login is a plain
// sign-in that lets the app go on: showLogin signs in at once (no Taobao account, so no open id or nick),
// isLogin is true until logout clears it; the callbacks come on the main thread, as the SDK's do.
package com.alibaba.baichuan.android.trade.adapter.login;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mLogin;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return mLogin;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        mLogin = true;
        mMainHandler.post(() -> callback.onSuccess(0, "", ""));
    }

    public void logout(final AlibcLoginCallback callback) {
        mLogin = false;
        mMainHandler.post(() -> callback.onSuccess(0, null, null));
    }
}
