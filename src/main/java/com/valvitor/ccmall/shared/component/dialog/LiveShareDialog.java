package com.valvitor.ccmall.shared.component.dialog;

import android.app.Activity;

/**
 * Shares a live room (or its announcement) to WeChat as a link to the room's page, which carries
 * the sharer's invitation code.
 */
public class LiveShareDialog extends ShareDialog {

    private static final String LIVE_PAGE = "https://wx.mall.example/live/";

    public LiveShareDialog(Activity activity, String title, String desc, String image, String liveId,
                           String invitationCode, String nickName, String liveImage, int type) {
        this(activity, title, desc, image, liveId, invitationCode, nickName, liveImage, type, false);
    }

    /**
     * @param type        the page kind of the link (1: the live room)
     * @param isForecast  true for an announced live that has not started
     */
    public LiveShareDialog(Activity activity, String title, String desc, String image, String liveId,
                           String invitationCode, String nickName, String liveImage, int type, boolean isForecast) {
        super(activity,
                isForecast ? "【直播预告】" + title : title,
                description(desc, nickName, isForecast),
                liveImage != null ? liveImage : image,
                LIVE_PAGE + liveId + "/" + invitationCode + "?type=" + type,
                false);
    }

    private static String description(String desc, String nickName, boolean isForecast) {
        String who = nickName == null ? "" : nickName;
        if (isForecast) {
            return who + "的直播预告：" + (desc == null ? "" : desc);
        }
        return who + "正在直播：" + (desc == null ? "" : desc);
    }
}
