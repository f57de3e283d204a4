/*
 * Carries a chatroom welcome notice: a nickname, a head image and the audience count. It is
 * encoded as UTF-8 JSON for the messaging library and as a Parcel for transfer between Android
 * components. encode and the byte[] constructor must use the same key names. writeToParcel and the
 * Parcel constructor must use the same field order, with the count last.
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
 * 直播间欢迎信息
 */
@MessageTag(value = "CCM:Chatroom:Welcome", flag = 3)
@SuppressLint("ParcelCreator")
public class ChatroomWelcomeMessage extends MessageContent {
    private String nickName;
    private String headImage;
    /**
     * Starts at 0 and stays 0 when the JSON has no audienceNum key, so a count of 0 cannot be told
     * apart from a missing one.
     */
    private int audienceNum;//观看人数

    public ChatroomWelcomeMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickName", nickName);
            jsonObject.put("headImage", headImage);
            // Unlike the two string fields, the int is never dropped, so every encoded welcome
            // carries an audienceNum key.
            jsonObject.put("audienceNum", audienceNum);
        } catch (JSONException e) {
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Missing keys keep their defaults: null strings and a count of 0. optInt also converts a
     * numeric string, so {"audienceNum":"12"} yields 12. Malformed JSON throws in the JSONObject
     * constructor and is swallowed, leaving all defaults.
     */
    public ChatroomWelcomeMessage(byte[] data) {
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

            if (jsonObject.has("audienceNum")) {
                audienceNum = jsonObject.optInt("audienceNum");
                setAudienceNum(audienceNum);
            }
        } catch (JSONException e) {
        }
    }


    public static final Creator<ChatroomWelcomeMessage> CREATOR = new Creator<ChatroomWelcomeMessage>() {
        @Override
        public ChatroomWelcomeMessage createFromParcel(Parcel source) {
            return new ChatroomWelcomeMessage(source);
        }

        @Override
        public ChatroomWelcomeMessage[] newArray(int size) {
            return new ChatroomWelcomeMessage[size];
        }
    };


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setAudienceNum(int audienceNum) {
        this.audienceNum = audienceNum;
    }

    public int getAudienceNum() {
        return audienceNum;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }


    /**
     * Reads the count third, as an int. This matches writeToParcel, which boxes the count into an
     * Integer for ParcelUtils.
     */
    public ChatroomWelcomeMessage(Parcel in) {
        nickName = ParcelUtils.readFromParcel(in);
        headImage = ParcelUtils.readFromParcel(in);
        audienceNum = ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, nickName);
        ParcelUtils.writeToParcel(dest, headImage);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(audienceNum));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
