// Stand-in for the Tencent IM SDK's sign-in (imsdk 5.1.62's TIMManager; this source replaces that class,
// whose native engine and Tencent's IM service cannot be had here): once set up with init, login accepts the
// user id and signature the app's server gave and keeps them on the device, as the SDK keeps its ticket, and
// autoLogin signs in again a user who logged in before on this device. Errors carry the SDK's codes.
package com.tencent.imsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class TIMManager {
    private static final TIMManager sInstance = new TIMManager();

    private SharedPreferences mStore;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return sInstance;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        mStore = context.getApplicationContext().getSharedPreferences("tim_sdk_login", Context.MODE_PRIVATE);
        return true;
    }

    public void login(String userId, String userSig, TIMCallBack callBack) {
        if (mStore == null) {
            callBack.onError(BaseConstants.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
        } else if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            callBack.onError(BaseConstants.ERR_INVALID_PARAMETERS, "userID or userSig is empty");
        } else {
            mStore.edit().putString("userId", userId).putString("userSig", userSig).commit();
            callBack.onSuccess();
        }
    }

    public void autoLogin(String userId, TIMCallBack callBack) {
        if (mStore == null) {
            callBack.onError(BaseConstants.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
        } else if (TextUtils.isEmpty(userId)) {
            callBack.onError(BaseConstants.ERR_INVALID_PARAMETERS, "userID is empty");
        } else if (!userId.equals(mStore.getString("userId", null)) || TextUtils.isEmpty(mStore.getString("userSig", null))) {
            callBack.onError(BaseConstants.ERR_NO_PREVIOUS_LOGIN, "no previous login of this user");
        } else {
            callBack.onSuccess();
        }
    }
}
