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
 * 直播间发放优惠券
 */
@MessageTag(value = "CCM:Chatroom:Coupon", flag = 3)
@SuppressLint("ParcelCreator")
public class ChatroomCouponMessage extends MessageContent {
    private String couponId;
    private String sendId;

    public ChatroomCouponMessage() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("couponId", couponId);
            jsonObject.put("sendId", sendId);
        } catch (JSONException e) {
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    public ChatroomCouponMessage(byte[] data) {
        try {
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObject.has("couponId")) {
                couponId = jsonObject.optString("couponId");
            }
            if (jsonObject.has("sendId")) {
                sendId = jsonObject.optString("sendId");
            }
        } catch (JSONException e) {
        }
    }

    public ChatroomCouponMessage(Parcel in) {
        couponId = ParcelUtils.readFromParcel(in);
        sendId = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, couponId);
        ParcelUtils.writeToParcel(dest, sendId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public static final Creator<ChatroomCouponMessage> CREATOR = new Creator<ChatroomCouponMessage>() {
        @Override
        public ChatroomCouponMessage createFromParcel(Parcel source) {
            return new ChatroomCouponMessage(source);
        }

        @Override
        public ChatroomCouponMessage[] newArray(int size) {
            return new ChatroomCouponMessage[size];
        }
    };
}
