/*
 * Carries a chatroom live-chat text message made of a nickname, a head image and the text content.
 * It has two wire forms. encode and the byte[] constructor convert it to and from a UTF-8 JSON
 * object for the messaging library. writeToParcel, the Parcel constructor and CREATOR pass it
 * between Android components. Each pair has to agree on key names or field order for a message to
 * round-trip.
 */
package com.valvitor.ccmall.shared.message;

import android.annotation.SuppressLint;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播聊天信息
 */
@MessageTag(value = "CCM:Chatroom:Text:Message",flag = 3)
@SuppressLint("ParcelCreator")
public class ChatroomTextMessage extends MessageContent {
    /**
     * Any of the three fields may stay null. encode leaves a null field out of the JSON, and
     * decoding leaves it null.
     */
    private String nickName;
    private String headImage;
    private String content;

    public ChatroomTextMessage() {
    }

    @Override
    public byte[] encode() {
        // On Android, JSONObject.put with a null value removes the key. A message with no content
        // therefore encodes as JSON with no content key at all, not a null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickName", nickName);
            jsonObject.put("headImage", headImage);
            jsonObject.put("content", content);
        } catch (JSONException e) {
        }
        // UTF-8 is always available, so the null return below is reached only if getBytes throws.
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses encode. A key missing from the JSON leaves its field null, so {"content":"hi"}
     * gives content "hi" with nickName and headImage null. Malformed JSON makes the JSONObject
     * constructor throw, and the exception is swallowed, leaving every field null.
     */
    public ChatroomTextMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("nickName")) {
                nickName = jsonObject.optString("nickName");
                setNickName(nickName);
            }

            if (jsonObject.has("headImage")) {
                headImage = jsonObject.optString("headImage");
                setHeadImage(headImage);
            }

            if (jsonObject.has("content")) {
                content = jsonObject.optString("content");
                setContent(content);
            }

        } catch (JSONException e) {
        }
    }



    public void setNickName(String nickName){
        this.nickName = nickName;
    }

    public void setHeadImage(String headImage){
        this.headImage = headImage;
    }

    public void setContent(String content){
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getNickName(){
        return nickName;
    }

    public String getHeadImage(){return headImage;}

    /**
     * Lets Android rebuild the message through the Parcel constructor when it is passed in a
     * Parcel.
     */
    public static final Creator<ChatroomTextMessage> CREATOR = new Creator<ChatroomTextMessage>() {
        @Override
        public ChatroomTextMessage createFromParcel(Parcel source) {
            return new ChatroomTextMessage(source);
        }

        @Override
        public ChatroomTextMessage[] newArray(int size) {
            return new ChatroomTextMessage[size];
        }
    };

    /**
     * Reads nickName, headImage and content in the same order writeToParcel writes them. Changing
     * one order without the other silently swaps fields.
     */
    public ChatroomTextMessage(Parcel in) {
        nickName = ParcelUtils.readFromParcel(in);
        headImage = ParcelUtils.readFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, nickName);
        ParcelUtils.writeToParcel(dest, headImage);
        ParcelUtils.writeToParcel(dest, content);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
