package com.valvitor.ccmall.shared.util;

import android.app.Activity;
import android.text.TextUtils;

import com.valvitor.ccmall.shared.component.dialog.ShareDialog;

/**
 * Opens the share sheet.
 */
public class ShareUtils {

    private ShareUtils() {
    }

    /**
     * Shares a text.
     */
    public static void showShareDialog(Activity activity, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            ToastUtil.error("没有可分享的内容");
            return;
        }
        new ShareDialog(activity, text).show();
    }

    /**
     * Shares a web link as a card with title, description and picture; showMini offers the
     * mini-program as well.
     */
    public static void showShareDialog(Activity activity, String title, String desc, String thumb,
                                       String url, boolean showMini) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new ShareDialog(activity, title, desc, thumb, url, showMini).show();
    }
}
