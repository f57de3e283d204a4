// Stand-in for Alibaba Baichuan: Taobao login. There is no Taobao service here, so nobody is ever logged in, a
// login attempt fails and a logout succeeds; the callbacks come on the main thread, as the SDK's do.
package com.alibaba.baichuan.android.trade.adapter.login;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        mMainHandler.post(() -> callback.onFailure(-1, null));
    }

    public void logout(final AlibcLoginCallback callback) {
        mMainHandler.post(() -> callback.onSuccess(0, null, null));
    }
}
