/*
 * Keeps the session in a single lazily created instance over one private SharedPreferences file.
 * Objects are stored as Gson JSON strings and cached in fields after the first read; the token,
 * the IM signature, the member id and the loose values are read straight from the file on every
 * call. getInstance takes its context from init, or from the application when init has not run,
 * and throws when neither exists. logout empties the cached fields and the whole file together.
 */
package com.valvitor.ccmall.shared.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.module.xysh.bean.XyshUser;
import com.valvitor.ccmall.shared.bean.EChatUserInfo;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.User;

/**
 * The login session, kept in SharedPreferences: the logged-in user, the OAuth token, the chat
 * and IM identities and the loose string values the screens keep between visits.
 */
public class SessionUtil {
    /**
     * Loose keys passed to putString share this file, so a loose key equal to one of the keys
     * below would overwrite that entry.
     */
    private static final String PREFS_NAME = "ccmall_session";
    private static final String KEY_USER = "session_login_user";
    private static final String KEY_TOKEN = "session_oauth_token";
    private static final String KEY_XYSH_USER = "session_xysh_user";
    private static final String KEY_ECHAT_USER = "session_echat_user";
    private static final String KEY_LIVE_USER = "session_live_user";
    private static final String KEY_TIM_SIG = "session_tim_user_sig";
    private static final String KEY_MEMBER_ID = "session_member_id";

    /**
     * Created on the first getInstance and kept for the rest of the process.
     */
    private static SessionUtil sInstance;
    /**
     * Holds the application context, so the instance never keeps an activity alive.
     */
    private static Context sContext;

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();
    /**
     * Cached copies of the stored objects; null means either not read yet or nothing stored, so a
     * missing entry is read from the file again on each get.
     */
    private User mLoginUser;
    private XyshUser mXyshUser;
    private EChatUserInfo mEchatUser;
    private LiveUser mLiveUser;

    /**
     * Called by the application before the first screen. Without it the application context is
     * used when the session is first asked for.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static synchronized SessionUtil getInstance() {
        if (sInstance == null) {
            Context context = sContext != null ? sContext : MyApplication.getContext();
            if (context == null) {
                throw new IllegalStateException("SessionUtil used before the application started");
            }
            // Built inside the synchronized method, so concurrent first calls create only one
            // instance.
            sInstance = new SessionUtil(context);
        }
        return sInstance;
    }

    private SessionUtil(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Logged in when a token is stored and the user was loaded with it.
     */
    public boolean isLogin() {
        // An empty token or a user that cannot be loaded both count as logged out, as after logout
        // has cleared the file.
        return !TextUtils.isEmpty(getOAuthToken()) && getLoginUser() != null;
    }

    public User getLoginUser() {
        if (mLoginUser == null) {
            // Only the first call parses JSON; later calls return the same object, so changes made
            // to it are seen by every caller but are stored only through setLoginUser.
            mLoginUser = read(KEY_USER, User.class);
        }
        return mLoginUser;
    }

    public void setLoginUser(User user) {
        // The cache and the file are updated together; a null user removes the stored entry.
        mLoginUser = user;
        write(KEY_USER, user);
    }

    public String getOAuthToken() {
        // Returns "" rather than null when no token is stored.
        return mPreferences.getString(KEY_TOKEN, "");
    }

    public void setOAuthToken(String token) {
        mPreferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public XyshUser getXyshUserInfo() {
        if (mXyshUser == null) {
            mXyshUser = read(KEY_XYSH_USER, XyshUser.class);
        }
        return mXyshUser;
    }

    public void setXyshUserInfo(XyshUser user) {
        mXyshUser = user;
        write(KEY_XYSH_USER, user);
    }

    public EChatUserInfo getEchatUser() {
        if (mEchatUser == null) {
            mEchatUser = read(KEY_ECHAT_USER, EChatUserInfo.class);
        }
        return mEchatUser;
    }

    public void setEchatUser(EChatUserInfo user) {
        mEchatUser = user;
        write(KEY_ECHAT_USER, user);
    }

    public LiveUser getLiveUser() {
        if (mLiveUser == null) {
            mLiveUser = read(KEY_LIVE_USER, LiveUser.class);
        }
        return mLiveUser;
    }

    public void setLiveUser(LiveUser user) {
        mLiveUser = user;
        write(KEY_LIVE_USER, user);
    }

    /**
     * Keeps the Tencent IM signature and the member id the IM login uses.
     */
    public void setTIMInfo(String userSig, String memberId) {
        // One editor, so both values are applied together.
        mPreferences.edit()
                .putString(KEY_TIM_SIG, userSig)
                .putString(KEY_MEMBER_ID, memberId)
                .apply();
    }

    public String getTencentIMUserSig() {
        return mPreferences.getString(KEY_TIM_SIG, "");
    }

    public String getMemberId() {
        return mPreferences.getString(KEY_MEMBER_ID, "");
    }

    /**
     * A loose value kept with the session; null when it was never stored.
     */
    public String getString(String key) {
        // The null default differs from the "" returned by the token and IM getters.
        return mPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void putKeyString(String key, String value) {
        putString(key, value);
    }

    /**
     * Forgets the user, the token and everything else kept with the session.
     */
    public void logout() {
        mLoginUser = null;
        mXyshUser = null;
        mEchatUser = null;
        mLiveUser = null;
        // clear also removes every loose value stored through putString, not only the session
        // keys.
        mPreferences.edit().clear().apply();
    }

    private <T> T read(String key, Class<T> type) {
        String json = mPreferences.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return mGson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void write(String key, Object value) {
        if (value == null) {
            // A null value removes the key instead of storing JSON.
            mPreferences.edit().remove(key).apply();
        } else {
            mPreferences.edit().putString(key, mGson.toJson(value)).apply();
        }
    }
}
