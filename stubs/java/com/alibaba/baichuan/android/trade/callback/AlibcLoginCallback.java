// Stand-in for Alibaba Baichuan: the outcome of a Taobao login or logout.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcLoginCallback {
    void onSuccess(int loginResult, String openId, String userNick);

    void onFailure(int code, String msg);
}
