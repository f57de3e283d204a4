package com.valvitor.ccmall.shared.basic;

import android.content.Context;
import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvitor.ccmall.shared.contracts.RequestListener;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.io.IOException;

/**
 * Listens to one request started by APIManager.startRequest. Built with a context it shows the
 * loading dialog while the request runs; built with a refresh layout it stops the layout's
 * spinner when the request ends. A failed request is toasted with its message.
 */
public class BaseRequestListener<T> implements RequestListener<T> {
    private Context mContext;
    private SwipeRefreshLayout mRefreshLayout;
    private boolean mShowingLoading;

    public BaseRequestListener() {
    }

    public BaseRequestListener(Context context) {
        mContext = context;
    }

    public BaseRequestListener(SwipeRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
    }

    /**
     * Before the request is sent.
     */
    @Override
    public void onStart() {
        if (mContext != null) {
            ToastUtil.showLoading(mContext);
            mShowingLoading = true;
        }
        onSt();
    }

    /**
     * The data of a successful answer.
     */
    @Override
    public void onSuccess(T result) {
        onS(result);
    }

    /**
     * A failed answer (its code is not 0) or a failed request.
     */
    @Override
    public void onError(Throwable e) {
        hideProgress();
        ToastUtil.error(messageOf(e));
        onE(e);
    }

    /**
     * After onSuccess or onError.
     */
    @Override
    public void onComplete() {
        hideProgress();
    }

    /**
     * The screen that started the request went away before the answer came.
     */
    public void onCancel() {
        hideProgress();
    }

    /**
     * Hooks for subclasses that only want to add to the start, success and error steps.
     */
    protected void onSt() {
    }

    protected void onS(T result) {
    }

    protected void onE(Throwable e) {
    }

    private void hideProgress() {
        if (mShowingLoading) {
            mShowingLoading = false;
            ToastUtil.hideLoading();
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private static String messageOf(Throwable e) {
        if (e instanceof IOException) {
            return "网络连接失败，请稍后重试";
        }
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            return e.getMessage();
        }
        return "请求失败";
    }
}
