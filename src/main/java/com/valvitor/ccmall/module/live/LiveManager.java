package com.valvitor.ccmall.module.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.UserToken;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.SessionUtil;

import android.content.Intent;
import android.net.Uri;
import com.valvitor.ccmall.module.live.activity.LiveEndActivity;
import com.valvitor.ccmall.module.live.activity.NoActivityDialogActivity;
import com.valvitor.ccmall.module.live.activity.PlayerSkinActivity;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.message.ChatroomCouponMessage;
import com.valvitor.ccmall.shared.message.ChatroomEndMessage;
import com.valvitor.ccmall.shared.message.ChatroomGoodsMessage;
import com.valvitor.ccmall.shared.message.ChatroomRedMessage;
import com.valvitor.ccmall.shared.message.ChatroomSendGiftMessage;
import com.valvitor.ccmall.shared.message.ChatroomTextMessage;
import com.valvitor.ccmall.shared.message.ChatroomUserQuit;
import com.valvitor.ccmall.shared.message.ChatroomWelcomeMessage;
import com.valvitor.ccmall.shared.util.ChatroomKit;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.reactivex.Observable;

/**
 * The live rooms' chat (RongCloud): the chat token of the user, or of the device for a visitor,
 * kept in the session for the live room's chat connection.
 */
public class LiveManager {
    private static final String TAG = "LiveManager";
    /**
     * The session key of the chat token, read when a live room connects its chat.
     */
    public static final String KEY_RONGYUN_TOKEN = "rongyun_token";

    /**
     * A stable id of this device, used as the visitor id and as the push parameter of the
     * customer-service chat.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceID() {
        Context context = MyApplication.getContext();
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }

    /**
     * Gets the chat token from the server (the user's when logged in, else the visitor's) and keeps
     * it under KEY_RONGYUN_TOKEN. liveId, nickName, avatar, userTotal and isPusher describe the
     * live room the caller is about to enter, when there is one.
     */
    public static void getRongyunToken(Context context, String liveId, String nickName, String avatar,
                                       int userTotal, boolean isPusher) {
        IUserService service = ServiceManager.getInstance().createService(IUserService.class);
        Observable<RequestResult<UserToken>> observable = SessionUtil.getInstance().isLogin()
                ? service.getToken()
                : service.getTokenTourist(getDeviceID());
        APIManager.startRequest(observable, new BaseRequestListener<UserToken>() {
            @Override
            public void onSuccess(UserToken result) {
                if (result == null || TextUtils.isEmpty(result.token)) {
                    return;
                }
                SessionUtil.getInstance().putString(KEY_RONGYUN_TOKEN, result.token);
                Log.d(TAG, "chat token ready" + (liveId == null ? "" : " for live " + liveId));
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "chat token failed: " + e.getMessage());
            }
        }, context);
    }

    /**
     * Enters the chat room of a live room: registers the room's message types and hands what
     * arrives to ChatroomKit's handlers, joins the room as the current user (the login user, else
     * this device as a visitor) and, unless this is a rejoin, greets the room with a welcome that
     * carries the audience count.
     */
    public static void joinChatRoom(Context context, String liveId, String nickName, String avatar,
                                    int userTotal, boolean isRejoin) {
        RongIMClient.registerMessageType(ChatroomTextMessage.class);
        RongIMClient.registerMessageType(ChatroomWelcomeMessage.class);
        RongIMClient.registerMessageType(ChatroomGoodsMessage.class);
        RongIMClient.registerMessageType(ChatroomSendGiftMessage.class);
        RongIMClient.registerMessageType(ChatroomRedMessage.class);
        RongIMClient.registerMessageType(ChatroomCouponMessage.class);
        RongIMClient.registerMessageType(ChatroomEndMessage.class);
        RongIMClient.registerMessageType(ChatroomUserQuit.class);
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            ChatroomKit.onMessageArrived(message);
            return true;
        });
        User user = SessionUtil.getInstance().getLoginUser();
        String userId = user != null ? user.id : getDeviceID();
        ChatroomKit.setCurrentUser(new UserInfo(userId, nickName, TextUtils.isEmpty(avatar) ? null : Uri.parse(avatar)));
        ChatroomKit.joinChatRoom(liveId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (!isRejoin) {
                    ChatroomWelcomeMessage welcome = new ChatroomWelcomeMessage();
                    welcome.setNickName(nickName);
                    welcome.setHeadImage(avatar);
                    welcome.setAudienceNum(userTotal);
                    ChatroomKit.sendMessage(welcome, false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "join chat room " + liveId + " failed: " + errorCode);
            }
        });
    }

    /**
     * Opens a live room for watching, asking for the room's password first when it has one.
     */
    public static void checkRoomPassword(Context context, LiveRoom liveRoom) {
        if (liveRoom == null) {
            return;
        }
        if (liveRoom.hasPassword() && !isOwnRoom(liveRoom)) {
            Intent intent = new Intent(context, NoActivityDialogActivity.class);
            intent.putExtra("liveRoom", liveRoom);
            context.startActivity(intent);
        } else {
            toLiveRoom(context, liveRoom);
        }
    }

    private static boolean isOwnRoom(LiveRoom liveRoom) {
        User user = SessionUtil.getInstance().getLoginUser();
        return user != null && user.id != null && user.id.equals(liveRoom.memberId);
    }

    /**
     * Opens the live room for watching.
     */
    public static void toLiveRoom(Context context, LiveRoom liveRoom) {
        PlayerSkinActivity.start(context, liveRoom);
    }

    /**
     * Shows the end of a live: the anchor's avatar and name, and whether the platform closed it.
     */
    public static void toLiveEnd(Context context, String liveId, String headImage, String nickName,
                                 boolean isAudience, int audienceNum, boolean forceClosed) {
        if (context == null) {
            return;
        }
        LiveEndActivity.start(context, liveId, headImage, nickName, isAudience, audienceNum, forceClosed);
    }
}
