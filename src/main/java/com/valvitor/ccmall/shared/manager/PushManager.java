package com.valvitor.ccmall.shared.manager;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.valvitor.ccmall.shared.bean.User;

/**
 * Ties push notifications to the logged-in member through the JPush alias.
 */
public class PushManager {
    private static final int ALIAS_SEQUENCE = 1;

    private PushManager() {
    }

    /**
     * With a member, pushes are addressed to the member's id; with null (logout) the alias is
     * removed so the device gets no more member pushes.
     */
    public static void setJPushInfo(Context context, User user) {
        Context appContext = context.getApplicationContext();
        if (user == null) {
            JPushInterface.deleteAlias(appContext, ALIAS_SEQUENCE);
        } else {
            JPushInterface.setAlias(appContext, ALIAS_SEQUENCE, user.id);
        }
    }
}
