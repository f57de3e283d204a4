package com.valvitor.ccmall.shared.message;

import android.annotation.SuppressLint;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播结束
 */
@MessageTag(value = "CCM:Chatroom:End", flag = 3)
@SuppressLint("ParcelCreator")
public class ChatroomEndMessage extends MessageContent {
    private String versionName;

    public ChatroomEndMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versionName", versionName);
        } catch (JSONException e) {
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public ChatroomEndMessage(byte[] data) {
        try {
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObject.has("versionName")) {
                versionName = jsonObject.optString("versionName");
            }
        } catch (JSONException e) {
        }
    }

    public ChatroomEndMessage(Parcel in) {
        versionName = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, versionName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public static final Creator<ChatroomEndMessage> CREATOR = new Creator<ChatroomEndMessage>() {
        @Override
        public ChatroomEndMessage createFromParcel(Parcel source) {
            return new ChatroomEndMessage(source);
        }

        @Override
        public ChatroomEndMessage[] newArray(int size) {
            return new ChatroomEndMessage[size];
        }
    };
}
