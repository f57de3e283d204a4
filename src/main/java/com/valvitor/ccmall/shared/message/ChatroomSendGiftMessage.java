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
 * 直播间送礼物
 */
@MessageTag(value = "CCM:Chatroom:SendGift:Message", flag = 3)
@SuppressLint("ParcelCreator")
public class ChatroomSendGiftMessage extends MessageContent {
    private String nickName;
    private String headImage;
    private String giftName;
    private String giftIcon;

    public ChatroomSendGiftMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nickName", nickName);
            jsonObject.put("headImage", headImage);
            jsonObject.put("giftName", giftName);
            jsonObject.put("giftIcon", giftIcon);
        } catch (JSONException e) {
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public ChatroomSendGiftMessage(byte[] data) {
        try {
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObject.has("nickName")) {
                nickName = jsonObject.optString("nickName");
            }
            if (jsonObject.has("headImage")) {
                headImage = jsonObject.optString("headImage");
            }
            if (jsonObject.has("giftName")) {
                giftName = jsonObject.optString("giftName");
            }
            if (jsonObject.has("giftIcon")) {
                giftIcon = jsonObject.optString("giftIcon");
            }
        } catch (JSONException e) {
        }
    }

    public ChatroomSendGiftMessage(Parcel in) {
        nickName = ParcelUtils.readFromParcel(in);
        headImage = ParcelUtils.readFromParcel(in);
        giftName = ParcelUtils.readFromParcel(in);
        giftIcon = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, nickName);
        ParcelUtils.writeToParcel(dest, headImage);
        ParcelUtils.writeToParcel(dest, giftName);
        ParcelUtils.writeToParcel(dest, giftIcon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public static final Creator<ChatroomSendGiftMessage> CREATOR = new Creator<ChatroomSendGiftMessage>() {
        @Override
        public ChatroomSendGiftMessage createFromParcel(Parcel source) {
            return new ChatroomSendGiftMessage(source);
        }

        @Override
        public ChatroomSendGiftMessage[] newArray(int size) {
            return new ChatroomSendGiftMessage[size];
        }
    };
}
