package com.valvitor.ccmall.shared.util;

import android.os.Handler;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's chat room: who the current user is, which room is joined, and the screens'
 * handlers that are told about its messages (Handler message what 0 for a message sent here,
 * 1 for one received, obj the io.rong Message).
 */
public class ChatroomKit {
    public static final int MESSAGE_SENT = 0;
    public static final int MESSAGE_ARRIVED = 1;

    private static final List<Handler> sEventHandlers = new ArrayList<>();
    private static UserInfo sCurrentUser;
    private static String sCurrentRoomId;

    private ChatroomKit() {
    }

    public static synchronized void addEventHandler(Handler handler) {
        if (handler != null && !sEventHandlers.contains(handler)) {
            sEventHandlers.add(handler);
        }
    }

    public static synchronized void removeEventHandler(Handler handler) {
        sEventHandlers.remove(handler);
    }

    public static UserInfo getCurrentUser() {
        return sCurrentUser;
    }

    public static void setCurrentUser(UserInfo user) {
        sCurrentUser = user;
    }

    /**
     * Enters the chat room of a live room.
     */
    public static void joinChatRoom(String roomId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().joinChatRoom(roomId, 0, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                sCurrentRoomId = roomId;
                DataInterface.setLoginStatus(true);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * Leaves the chat room. The callback still sees the room as joined, so it can send a last
     * message; the room is left after it.
     */
    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        if (sCurrentRoomId == null) {
            if (callback != null) {
                callback.onError(RongIMClient.ErrorCode.NOT_IN_CHATROOM);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        RongIMClient.getInstance().quitChatRoom(sCurrentRoomId, null);
        sCurrentRoomId = null;
        DataInterface.setLoginStatus(false);
    }

    /**
     * Sends the message to the joined room, from the current user. With showHere the screens'
     * handlers get it as a sent message, so it shows in this device's list too.
     */
    public static void sendMessage(MessageContent content, boolean showHere) {
        if (sCurrentRoomId == null || content == null) {
            return;
        }
        Message message = new Message();
        message.setTargetId(sCurrentRoomId);
        message.setConversationType(Conversation.ConversationType.CHATROOM);
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        message.setObjectName(tag != null ? tag.value() : content.getClass().getSimpleName());
        message.setSenderUserId(sCurrentUser != null ? sCurrentUser.getUserId() : null);
        message.setContent(content);
        RongIMClient.getInstance().sendMessage(message, null, null, null);
        if (showHere) {
            dispatch(MESSAGE_SENT, message);
        }
    }

    /**
     * Hands a message that arrived from the room to the handlers.
     */
    public static void onMessageArrived(Message message) {
        dispatch(MESSAGE_ARRIVED, message);
    }

    private static synchronized void dispatch(int what, Message message) {
        for (Handler handler : new ArrayList<>(sEventHandlers)) {
            handler.obtainMessage(what, message).sendToTarget();
        }
    }
}
