package com.valvitor.ccmall.module.xysh.helper;

import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Answer of a request sent while the loading toast shows: the toast goes, then the answer goes to
 * onResult; a failed connection is told as such.
 */
public abstract class XyshLoadingObserver<T> implements Observer<T> {

    protected abstract void onResult(T result);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T result) {
        ToastUtil.hideLoading();
        onResult(result);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.hideLoading();
        ToastUtil.error("网络连接失败，请稍后重试");
    }

    @Override
    public void onComplete() {
    }
}
