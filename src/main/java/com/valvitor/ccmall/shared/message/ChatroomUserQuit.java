/*
 * Carries the id of a viewer who leaves a live room as a RongCloud message. encode writes it as a
 * one-key JSON object in UTF-8 bytes, and the byte[] constructor reads it back. writeToParcel, the
 * Parcel constructor and CREATOR move the same single id between Android components. An outgoing
 * message is built with the no-argument constructor and setId.
 */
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
 * 观众退出直播间
 */
@MessageTag(value = "CCM:Chatroom:User:Quit", flag = 1)
@SuppressLint("ParcelCreator")
public class ChatroomUserQuit extends MessageContent {
    private String id;

    public ChatroomUserQuit() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value drops the key, so an unset id encodes as {} and an
            // id of u7 as {"id":"u7"}.
            jsonObject.put("id", id);
        } catch (JSONException e) {
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public ChatroomUserQuit(byte[] data) {
        try {
            // Bytes that are not a JSON object end in the swallowed JSONException and leave id
            // null.
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // The has check keeps id null when the key is absent; optString alone would give an
            // empty string.
            if (jsonObject.has("id")) {
                id = jsonObject.optString("id");
            }
        } catch (JSONException e) {
        }
    }

    public ChatroomUserQuit(Parcel in) {
        // Must read in the order writeToParcel writes; with one field that is just the id.
        id = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static final Creator<ChatroomUserQuit> CREATOR = new Creator<ChatroomUserQuit>() {
        @Override
        public ChatroomUserQuit createFromParcel(Parcel source) {
            return new ChatroomUserQuit(source);
        }

        @Override
        public ChatroomUserQuit[] newArray(int size) {
            return new ChatroomUserQuit[size];
        }
    };
}
