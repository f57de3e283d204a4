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
 * 直播间讲解商品变更通知：收到后重新获取当前讲解的商品
 */
@MessageTag(value = "CCM:Chatroom:Goods:Explain", flag = 3)
@SuppressLint("ParcelCreator")
public class ChatroomGoodsMessage extends MessageContent {

    public ChatroomGoodsMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public ChatroomGoodsMessage(byte[] data) {
    }

    public ChatroomGoodsMessage(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatroomGoodsMessage> CREATOR = new Creator<ChatroomGoodsMessage>() {
        @Override
        public ChatroomGoodsMessage createFromParcel(Parcel source) {
            return new ChatroomGoodsMessage(source);
        }

        @Override
        public ChatroomGoodsMessage[] newArray(int size) {
            return new ChatroomGoodsMessage[size];
        }
    };
}
