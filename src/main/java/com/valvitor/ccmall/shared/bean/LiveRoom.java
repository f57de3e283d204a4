package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * A live broadcast. status 4 = forecast (not yet live); onlineStatus 1 = replay shown, 0 = hidden.
 */
public class LiveRoom implements Serializable {
    public String liveId;
    public String memberId;
    public String nickName;
    public String title;
    public String liveImage;
    public String liveDoc;
    public String startTime;
    public String pushUrl;
    public String livePassword;
    public String livePasswordDecode;
    public int status;
    public int onlineStatus;

    public boolean hasPassword() {
        return livePassword != null && !livePassword.isEmpty();
    }

    /**
     * A forecast is announced but not yet broadcast.
     */
    public boolean isForecast() {
        return status == 4;
    }
}
