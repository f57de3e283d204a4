// Stand-in for RongCloud IMLib: a command notification ("RC:CmdNtf") with a name and a data string.
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:CmdNtf", flag = MessageTag.ISPERSISTED)
public class CommandNotificationMessage extends MessageContent {
    private String mName;
    private String mData;

    public static CommandNotificationMessage obtain(String name, String data) {
        CommandNotificationMessage message = new CommandNotificationMessage();
        message.mName = name;
        message.mData = data;
        return message;
    }

    private CommandNotificationMessage() {
    }

    public CommandNotificationMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            mName = json.optString("name", null);
            mData = json.optString("data", null);
        } catch (JSONException ignored) {
        }
    }

    public CommandNotificationMessage(Parcel in) {
        mName = ParcelUtils.readFromParcel(in);
        mData = ParcelUtils.readFromParcel(in);
    }

    public String getName() {
        return mName;
    }

    public String getData() {
        return mData;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", mName);
            json.put("data", mData);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mName);
        ParcelUtils.writeToParcel(dest, mData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommandNotificationMessage> CREATOR = new Creator<CommandNotificationMessage>() {
        @Override
        public CommandNotificationMessage createFromParcel(Parcel source) {
            return new CommandNotificationMessage(source);
        }

        @Override
        public CommandNotificationMessage[] newArray(int size) {
            return new CommandNotificationMessage[size];
        }
    };
}
