package com.valvitor.ccmall.shared.basic;

import android.content.Context;
import android.text.TextUtils;

import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes a request's envelope: a successful answer's data goes to onHandleSuccess, a failed
 * one is toasted with its message. The loading dialog the screen opened is closed when the
 * answer or the failure arrives.
 */
public abstract class BaseObserver<T> implements Observer<RequestResult<T>> {
    protected Context mContext;

    public BaseObserver(Context context) {
        mContext = context;
    }

    public abstract void onHandleSuccess(T t);

    /**
     * An answer whose code is not 0.
     */
    public void onHandleError(RequestResult<T> result) {
        String message = result.getMessage();
        ToastUtil.error(TextUtils.isEmpty(message) ? "请求失败" : message);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(RequestResult<T> result) {
        ToastUtil.hideLoading();
        if (result != null && result.isSuccess()) {
            onHandleSuccess(result.data);
        } else if (result != null) {
            onHandleError(result);
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.hideLoading();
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
