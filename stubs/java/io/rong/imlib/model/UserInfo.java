// Stand-in for RongCloud IMLib: a chat user (id, name, avatar).
package io.rong.imlib.model;

import android.net.Uri;

/**
 * Immutable here, unlike the real IMLib UserInfo, which has setters.
 */
public class UserInfo {
    private final String mUserId;
    private final String mName;
    private final Uri mPortraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        mUserId = userId;
        mName = name;
        mPortraitUri = portraitUri;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getName() {
        return mName;
    }

    public Uri getPortraitUri() {
        return mPortraitUri;
    }
}
