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
 * 直播间发红包
 */
@MessageTag(value = "CCM:Chatroom:Red", flag = 3)
@SuppressLint("ParcelCreator")
public class ChatroomRedMessage extends MessageContent {
    private String redId;

    public ChatroomRedMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("redId", redId);
        } catch (JSONException e) {
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public ChatroomRedMessage(byte[] data) {
        try {
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObject.has("redId")) {
                redId = jsonObject.optString("redId");
            }
        } catch (JSONException e) {
        }
    }

    public ChatroomRedMessage(Parcel in) {
        redId = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, redId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRedId() {
        return redId;
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }

    public static final Creator<ChatroomRedMessage> CREATOR = new Creator<ChatroomRedMessage>() {
        @Override
        public ChatroomRedMessage createFromParcel(Parcel source) {
            return new ChatroomRedMessage(source);
        }

        @Override
        public ChatroomRedMessage[] newArray(int size) {
            return new ChatroomRedMessage[size];
        }
    };
}
