// Stand-in for RongCloud IMLib: the client singleton. There is no RongCloud service here and the client never
// connects, so logging out has nothing to drop. The chat rooms are served in-process, as the service would
// serve them: a message sent in a room is encoded, carried as bytes, decoded with its registered type and
// delivered on the main thread to the receive listener of every other client that has joined the room.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    /** The service's chat rooms: room id -> the clients that joined it. */
    private static final Map<String, Set<RongIMClient>> sRooms = new HashMap<>();
    /** The message types the clients can decode, by their MessageTag value. */
    private static final Map<String, Class<? extends MessageContent>> sTypes = new HashMap<>();

    static {
        // The service's own types, known to every client.
        registerMessageType(io.rong.message.TextMessage.class);
        registerMessageType(io.rong.message.CommandNotificationMessage.class);
    }

    private OnReceiveMessageListener mReceiveListener;

    private RongIMClient() {
    }

    /**
     * The client of another device, for a second member of a room (a viewer while this device
     * broadcasts, or the reverse).
     */
    public static RongIMClient createClient() {
        return new RongIMClient();
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) {
            synchronized (sTypes) {
                sTypes.put(tag.value(), type);
            }
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.mReceiveListener = listener;
    }

    public void setReceiveMessageListener(OnReceiveMessageListener listener) {
        mReceiveListener = listener;
    }

    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        synchronized (sRooms) {
            Set<RongIMClient> members = sRooms.get(chatRoomId);
            if (members == null) {
                members = new LinkedHashSet<>();
                sRooms.put(chatRoomId, members);
            }
            members.add(this);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        boolean wasIn;
        synchronized (sRooms) {
            Set<RongIMClient> members = sRooms.get(chatRoomId);
            wasIn = members != null && members.remove(this);
        }
        if (callback != null) {
            if (wasIn) {
                callback.onSuccess();
            } else {
                callback.onError(ErrorCode.NOT_IN_CHATROOM);
            }
        }
    }

    /**
     * Sends the message to its target room. Only a member of the room can send to it.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        if (callback != null) {
            callback.onAttached(message);
        }
        List<RongIMClient> receivers = new ArrayList<>();
        synchronized (sRooms) {
            Set<RongIMClient> members = sRooms.get(message.getTargetId());
            if (members == null || !members.contains(this)) {
                if (callback != null) {
                    callback.onError(message, ErrorCode.NOT_IN_CHATROOM);
                }
                return;
            }
            for (RongIMClient member : members) {
                if (member != this) {
                    receivers.add(member);
                }
            }
        }
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        String objectName = tag != null ? tag.value() : message.getObjectName();
        byte[] data = message.getContent().encode();
        Handler main = new Handler(Looper.getMainLooper());
        for (final RongIMClient receiver : receivers) {
            final Message received = new Message();
            received.setTargetId(message.getTargetId());
            received.setConversationType(message.getConversationType());
            received.setObjectName(objectName);
            received.setSenderUserId(message.getSenderUserId());
            received.setContent(decode(objectName, data));
            if (received.getContent() == null) {
                continue;
            }
            main.post(() -> {
                if (receiver.mReceiveListener != null) {
                    receiver.mReceiveListener.onReceived(received, 0);
                }
            });
        }
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /** The content rebuilt from its bytes by the registered type; null when the type is not registered. */
    private static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type;
        synchronized (sTypes) {
            type = sTypes.get(objectName);
        }
        if (type == null) {
            return null;
        }
        try {
            Constructor<? extends MessageContent> constructor = type.getConstructor(byte[].class);
            return constructor.newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void logout() {
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        RC_NET_CHANNEL_INVALID(30001, "Socket does not exist"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        NOT_IN_CHATROOM(23406, "not in chatroom");

        private final int mCode;
        private final String mMessage;

        ErrorCode(int code, String message) {
            mCode = code;
            mMessage = message;
        }

        public int getValue() {
            return mCode;
        }

        public String getMessage() {
            return mMessage;
        }
    }
}
