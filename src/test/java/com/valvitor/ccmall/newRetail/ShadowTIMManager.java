package com.valvitor.ccmall.newRetail;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Tencent IM login for tests: the IM service cannot be reached here, so the auto-login
 * succeeds at once, as it does for a logged-in member of the app.
 */
@Implements(TIMManager.class)
public class ShadowTIMManager {
    @Implementation
    protected void autoLogin(String userId, TIMCallBack callBack) {
        callBack.onSuccess();
    }
}
