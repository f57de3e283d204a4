/*
 * Observes a stream of any type and ignores values and completion unless a subclass overrides
 * them, while errors become a toast.
 */
package com.valvitor.ccmall.shared.basic;

import android.text.TextUtils;

import com.valvitor.ccmall.shared.util.ToastUtil;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer that handles only what the subclass overrides; a failed request is toasted.
 */
public class BaseSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // Network failures get a fixed retry message, other errors show their own message, and an
        // error with no message shows nothing.
        if (e instanceof IOException) {
            ToastUtil.error("网络连接失败，请稍后重试");
        } else if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.error(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
