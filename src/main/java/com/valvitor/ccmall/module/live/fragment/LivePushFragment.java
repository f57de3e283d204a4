/*
 * Runs the broadcaster's side of a live room. It prepares a camera and microphone push session,
 * asks the backend to start the live and pushes to the returned URL, and joins the room's chat to
 * show messages, audience avatars, the product being explained and queued gift animations. Chat
 * events arrive through mRongYunHandler, which initRong registers before joining and onDestroy
 * removes once the chat room has been quit. Gift messages feed two queues, and each queue's head
 * keeps playing until its animation callback removes it and starts the next one. The push session
 * is built in init before any start call. Ending the live, whether the user or a server command
 * asks for it, calls the stop API, stops the push, opens the live end screen and finishes the
 * activity.
 */
package com.valvitor.ccmall.module.live.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;
import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.blockchain.services.LiveGiftDownloadServices;
import com.valvitor.ccmall.module.blockchain.utils.GiftDownloadUtil;
import com.valvitor.ccmall.module.jkp.IJkpProductService;
import com.valvitor.ccmall.module.jkp.OutLinkUtils;
import com.valvitor.ccmall.module.live.LiveManager;
import com.valvitor.ccmall.module.live.adapter.LiveChatMessageAdapter;
import com.valvitor.ccmall.module.live.adapter.LiveHorizontalUserAdapter;
import com.valvitor.ccmall.module.live.widgets.AnchorFloatingWindow;
import com.valvitor.ccmall.module.user.SetPasswordActivity;
import com.valvitor.ccmall.shared.LiveSendGiftMsg;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.AddLive;
import com.valvitor.ccmall.shared.bean.HasPasswordModel;
import com.valvitor.ccmall.shared.bean.LiveMessage;
import com.valvitor.ccmall.shared.bean.LiveRedEnvelopes;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.bean.LiveSendGiftNormalMsg;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.LivingRemindCloseDataMsg;
import com.valvitor.ccmall.shared.bean.LivingRoomHotDataMsg;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.TkProduct;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.MaxHeightRecyclerView;
import com.valvitor.ccmall.shared.component.dialog.LiveBannedListDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveBlockDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveCouponListDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveProductDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveRedListDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveSendCouponDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveSendMessageDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveSendRedDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveShareDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveUserDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveUserInfoDialog;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.component.live.CameraPreviewFrameView;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.PopupWindowManage;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.message.ChatroomEndMessage;
import com.valvitor.ccmall.shared.message.ChatroomGoodsMessage;
import com.valvitor.ccmall.shared.message.ChatroomRedMessage;
import com.valvitor.ccmall.shared.message.ChatroomSendGiftMessage;
import com.valvitor.ccmall.shared.message.ChatroomTextMessage;
import com.valvitor.ccmall.shared.message.ChatroomUserQuit;
import com.valvitor.ccmall.shared.message.ChatroomWelcomeMessage;
import com.valvitor.ccmall.shared.service.UserService;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.ChatroomKit;
import com.valvitor.ccmall.shared.util.DataInterface;
import com.valvitor.ccmall.shared.util.EventUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.LogAliyunSDK;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.NetworkUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.SoftKeyBoardListener;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.RongIMClient;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.TextMessage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;
import xiao.free.horizontalrefreshlayout.RefreshCallBack;
import xiao.free.horizontalrefreshlayout.refreshhead.LoadingRefreshHeader;

/**
 * Implements the push SDK's listener interfaces itself, so that one instance receives state
 * changes, stream status, audio failures, session restarts, preview size choice, raw preview
 * frames and surface-texture events; init registers this fragment for all of them on
 * mMediaStreamingManager.
 */
public class LivePushFragment extends Fragment implements StreamingStateChangedListener, StreamStatusCallback, AudioSourceCallback, StreamingSessionListener, StreamingPreviewCallback, CameraPreviewFrameView.Listener, SurfaceTextureCallback {


    public static final String TAG = "LivePushFragment";
    private boolean mIsReady;

    /**
     * The single push session. init creates and prepares it, each restart first stops it and
     * applies a profile carrying the new publish URL, and both onDestroyView and onDestroy call
     * destroy on it.
     */
    private MediaStreamingManager mMediaStreamingManager;
    CameraStreamingSetting mCameraStreamingSetting;
    MicrophoneStreamingSetting mMicrophoneStreamingSetting;
    private StreamingProfile mProfile;

    /**
     * Argument keys written by newInstance. onCreate reads back only LIVE_ID and the literal
     * "memberId" key; the other values are stored in the bundle but are not read in this class.
     */
    private static final String LIVE_ID = "live_id";
    private static final String ASYNC_KEY = "async_key";
    private static final String AUDIO_ONLY_KEY = "audio_only_key";
    private static final String VIDEO_ONLY_KEY = "video_only_key";
    private static final String CAMERA_ID = "camera_id";
    private static final String FLASH_ON = "flash_on";
    private static final String AUTH_TIME = "auth_time";
    private static final String PRIVACY_KEY = "privacy_key";
    private static final String MIX_EXTERN = "mix_extern";

    /**
     * Kept in a field because the dialog's button listeners are created before the dialog itself
     * and must dismiss whichever instance is showing.
     */
    AlertDialog copyPushUrlPasswordDialog;

    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView mCameraPreviewFrameView;
    /**
     * True while the session sends the still picture set in init instead of camera frames; onStop
     * sets it when the toggle succeeds and onStart clears it when toggling back succeeds.
     */
    private boolean isPictureStream;
    /**
     * Copy of the latest preview frame, allocated to the length of the first frame seen and reset
     * to null when the surface is recreated so the next frame allocates again.
     */
    private byte[] mCameraNV21;
    /**
     * When non-null, onPreviewFrame copies this buffer over each outgoing frame; onSurfaceCreated
     * resets it to null.
     */
    private byte[] mReadback;
    private String mLiveId;
    private String mMemberId;

    /**
     * Null until the start-live request succeeds. The READY state handler and the networkConnected
     * event only start pushing when it is non-empty, so a session that becomes ready before the
     * live starts stays idle.
     */
    private String mPushUrl = null;
    /**
     * Retrofit-style service proxies from ServiceManager; every call goes through
     * APIManager.startRequest with a listener and a context.
     */
    private ILiveService mILiveService = ServiceManager.getInstance().createService(ILiveService.class);
    private IUserService mUserService = ServiceManager.getInstance().createService(IUserService.class);
    private IJkpProductService mIJkpProductService = ServiceManager.getInstance().createService(IJkpProductService.class);
    /**
     * Set once the start-live request succeeds. Until then refreshPushUrl does nothing and
     * stopPush finishes the activity without calling the stop API.
     */
    private boolean mIsStartLive;

    @BindView(R.id.tv_track_text)
    TextView tv_track_text;
    @BindView(R.id.layoutStartLive)
    LinearLayout mLayoutStartLive;
    @BindView(R.id.layoutStart)
    RelativeLayout mLayoutStart;
    @BindView(R.id.layoutLiveing)
    RelativeLayout mLayoutLiveing;
    @BindView(R.id.tvQingXi)
    TextView mTvQingXi;
    @BindView(R.id.tvGaoQing)
    TextView mTvGaoQing;
    @BindView(R.id.tvLiuChang)
    TextView mTvLiuChang;
    @BindView(R.id.tvChaoQing)
    TextView mTvChaoQing;
    @BindView(R.id.viewMoreLine)
    View mViewMoreLine;
    @BindView(R.id.tvLiveUser)
    TextView mTvLiveUser;
    @BindView(R.id.ivAvatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tvPopularity)
    TextView mTvPopularity;

    @BindView(R.id.ivUser4)
    SimpleDraweeView mIvUserFour;
    @BindView(R.id.ivUser3)
    SimpleDraweeView mIvUserThree;
    @BindView(R.id.ivUser2)
    SimpleDraweeView mIvUserTwo;
    @BindView(R.id.ivUser1)
    SimpleDraweeView mIvUserOne;
    @BindView(R.id.layoutBottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.recyclerViewMessage)
    MaxHeightRecyclerView mMessageRecyclerView;
    private LiveChatMessageAdapter mLiveChatMessageAdapter;
    /**
     * The chat list's layout params, kept so the keyboard listener can change only the bottom
     * margin and reapply them.
     */
    private RelativeLayout.LayoutParams mMessageLayoutParams;
    @BindView(R.id.ivCouponList)
    ImageView mIvCouponList;
    @BindView(R.id.ivGoods)
    SimpleDraweeView ivGoods;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivCloseGoods)
    ImageView ivCloseGoods;
    @BindView(R.id.llGoods)
    LinearLayout llGoods;

    private LiveSendMessageDialog mLiveSendMessageDialog;
    private LiveProductDialog mLiveProductDialog;
    private LiveShareDialog mLiveShareDialog;

    /**
     * Result of the password check done in startLive; showRedDialog reads its status, so it must
     * be filled before the red-envelope dialog is opened.
     */
    private HasPasswordModel mHasPasswordModel;

    private PopupWindowManage mMoreWindowManage;
    private View mMorePopupView;
    private View mGiftPoupView;
    /**
     * Id of the product currently being explained, set by getLiveSku and passed to the product
     * detail page when the product bar is tapped.
     */
    private String mSkuId;
    private LiveUserDialog mLiveUserDialog;
    private LiveUserInfoDialog mLiveUserInfoDialog;
    /**
     * Holds the LiveSendRedDialog created by showRedDialog; the keyboard listener forwards show
     * and hide heights to it when it exists.
     */
    private LiveSendRedDialog mLiveRedListDialog;
    /**
     * Filled by getLiveDetail after the live starts and replaced after an IO error; share returns
     * early, and the password copy and jumpTaoBao read it, while it is still needed.
     */
    private LiveRoom mLiveRoom;
    /**
     * Audience count from the latest welcome message; the goToLoginRongIM event passes it when
     * rejoining the chat room.
     */
    private int mLiveUserTotal;
    private boolean mIsPause;

    private User mLoginUser;
    /**
     * Anchor profile loaded by getLiveUserInfo. stopLive and serverForceCloseLive read its head
     * image and nickname, the product dialog reads its shopkeeper flag, and the red and coupon
     * list buttons do nothing while it is null.
     */
    private LiveUser mLiveUser;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvFps)
    TextView tvFps;
    @BindView(R.id.refresh)
    HorizontalRefreshLayout refreshLayout;
    @BindView(R.id.rv_selections)
    RecyclerView mRecycler;
    /**
     * Page of the horizontal audience list. Chat commands, welcome messages and a left pull reset
     * it to 1; a right pull increments it before requesting.
     */
    private int mUserCurrentPage;
    /**
     * Request code that ties onActivityResult back to the overlay-permission screen opened by
     * requestOverlayPermission.
     */
    private static final int REQUEST_OVERLAY_CODE = 666;
    private AnchorFloatingWindow mFloatingWindow;
    private final long REFRESH_INTERVAL = 2000;
    /**
     * Repeating online-state reporter created by startOnLineUpdateState and cancelled by
     * stopOnLineUpdateState.
     */
    private CountDownTimer mCountDownTimer;

    private LiveHorizontalUserAdapter mLiveHorizontalUserAdapter = new LiveHorizontalUserAdapter();
    /**
     * True only while a pull on refreshLayout awaits its audience-list response, so a response
     * triggered by a chat event does not end a refresh that never started.
     */
    private boolean mIsRefreshLayout = false;
    /**
     * True when the explained product has productType 0; the product bar then does not open the
     * in-app detail page.
     */
    private boolean IS_JIKAOPU_EXPLAIN = false;
    /**
     * Short URL taken from an explained product of type 0.
     */
    private String couponShortUrl = "";
    /**
     * Receives chat messages that ChatroomKit dispatches; the Handler is bound to the looper of
     * the thread that creates the fragment. Messages with what 0 or 1 are handled the same way and
     * anything else is ignored. Returning false leaves the message unconsumed by this callback.
     */
    private Handler mRongYunHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                case 1:
                    io.rong.imlib.model.Message msg = (io.rong.imlib.model.Message) message.obj;
                    // Messages addressed to any room other than mLiveId are dropped, so only this
                    // live's chat reaches the views.
                    if (!msg.getTargetId().equals(mLiveId)) return false;
                    // Routes by the message's object name; names not listed here are ignored.
                    switch (msg.getObjectName()) {
                        case "RC:TxtMsg":
                            // Plain text messages go through getTextMessage, which looks up the
                            // sender's profile first, so each row is added only when that lookup
                            // answers.
                            getTextMessage(msg, false);
                            Log.e("test", "RC:TxtMsg");
                            break;
                        case "RC:CmdNtf":
                            // Every command notification, whatever its name, first reloads page 1
                            // of the audience strip before its payload is parsed.
                            mUserCurrentPage = 1;
                            getLiveAudienceUserList();
                            CommandNotificationMessage commandNotificationMessage = (CommandNotificationMessage) msg.getContent();
                            // The command name picks the payload type; each payload is JSON in
                            // getData, parsed with Gson, and parse failures are logged and
                            // skipped.
                            if ("LivingRoomHotDataMsg".equals(commandNotificationMessage.getName())) {
                                try {
                                    // Adds the system chat text as a welcome-style row and updates
                                    // the popularity label; for example a popularIndex of 1200
                                    // puts 1200 after the label's prefix.
                                    LivingRoomHotDataMsg livingRoomHotDataMsg = new Gson().fromJson(commandNotificationMessage.getData(), LivingRoomHotDataMsg.class);
                                    LiveMessage liveMessage = new LiveMessage();
                                    liveMessage.memberId = msg.getSenderUserId();
                                    liveMessage.name = livingRoomHotDataMsg.systemChatMsg.nickname;
                                    liveMessage.isWelcome = true;
                                    liveMessage.content = livingRoomHotDataMsg.systemChatMsg.content;
                                    mLiveChatMessageAdapter.addData(liveMessage);
                                    mMessageRecyclerView.scrollToPosition(mLiveChatMessageAdapter.getData().size() - 1);
                                    mTvPopularity.setText(String.format("人气：%s", livingRoomHotDataMsg.popularIndex));
                                } catch (Exception e) {
                                    Log.e("Seven", "error! message: " + commandNotificationMessage.getData() + ";e: " + e.getMessage());
                                }

                            } else if ("LiveSendGiftNormalMsg".equals(commandNotificationMessage.getName())
                                    || "LiveSendGiftSvgaMsg".equals(commandNotificationMessage.getName())) {
                                Log.e("test", "收到礼物消息");
                                try {
                                    Log.e("test", "播放动画============================");
                                    LiveSendGiftNormalMsg giftMsg = new Gson().fromJson(commandNotificationMessage.getData(), LiveSendGiftNormalMsg.class);
                                    if (giftMsg.type == 0) {
                                        // The gift is queued before the start call; if one is
                                        // already playing the call returns at once, and the new
                                        // gift waits until the current head is removed.
                                        normalQueue.add(giftMsg);
                                        startNormalAnimations(normalQueue);
                                    } else {
                                        // Lists the files already in the gift download directory
                                        // so the remote animation URL can be swapped for a local
                                        // file.
                                        String downloadDir = GiftDownloadUtil.getDownloadDir(getContext()).getAbsolutePath();
                                        List allFiles = GiftDownloadUtil.getAllFiles(downloadDir);
                                        Log.e("test", allFiles != null ? allFiles.toString() + "-=-=-=-=-=-=-=" : "路径为空");
                                        // use the locally downloaded svga file when its name matches the gift url
                                        if (allFiles != null && allFiles.size() > 0) {
                                            for (int i = 0; i < allFiles.size(); i++) {
                                                String fileName = (String) allFiles.get(i);
                                                try {
                                                    // Example: a listed name "rose.svga" matches when
                                                    // animationUrl contains "rose.svga", and
                                                    // animationUrl becomes the download directory plus
                                                    // separator plus that name. The first match wins and
                                                    // per-file errors are ignored.
                                                    if ((fileName.endsWith(".svga") || fileName.endsWith(".SVGA"))
                                                            && giftMsg.animationUrl.contains(fileName.substring(fileName.lastIndexOf("/") + 1))) {
                                                        giftMsg.animationUrl = downloadDir + File.separator + fileName;
                                                        break;
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                        // A URL still lacking "liveGift" after the scan is the
                                        // same case that startSVGAAnimations treats as remote. If
                                        // no download is running, the shared flag is cleared and
                                        // the download service started; this gift still plays from
                                        // its remote URL.
                                        if (!giftMsg.animationUrl.contains("liveGift") && MyApplication.isDownGiftOver) {
                                            MyApplication.isDownGiftOver = false;
                                            Log.e("test", "下载礼物");
                                            try {
                                                LiveGiftDownloadServices.start(getContext());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Log.e("test", "本地已经存在");
                                        }
                                        Log.e("test", animationQueue.size() + "======");
                                        // Queued only after the URL has been rewritten, so the
                                        // player sees the local path when a match was found.
                                        animationQueue.add(giftMsg);
                                        startSVGAAnimations(animationQueue);
                                    }
                                } catch (Exception e) {
                                    Log.e("Seven", "error! message: " + commandNotificationMessage.getData() + ";e: " + e.getMessage());
                                }
                            } else if ("LiveSendGiftMsg".equals(commandNotificationMessage.getName())) {
                                try {
                                    LiveSendGiftMsg liveSendGiftMsg = new Gson().fromJson(commandNotificationMessage.getData(), LiveSendGiftMsg.class);
                                    LiveMessage liveMessage = new LiveMessage();
                                    liveMessage.name = liveSendGiftMsg.nickName;
                                    liveMessage.content = "送出" + liveSendGiftMsg.giftName;
                                    liveMessage.giftIcon = liveSendGiftMsg.icon;
                                    liveMessage.sendGift = true;
                                    mLiveChatMessageAdapter.addData(liveMessage);
                                    mMessageRecyclerView.scrollToPosition(mLiveChatMessageAdapter.getData().size() - 1);
                                } catch (Exception e) {
                                    Log.e("test", e.getMessage());
                                }
                            } else if ("LiveRemindCloseMsg".equals(commandNotificationMessage.getName())) {
                                try {
                                    LivingRemindCloseDataMsg livingRemindCloseDataMsg = new
                                            Gson().fromJson(commandNotificationMessage.getData(), LivingRemindCloseDataMsg.class);
                                    showCloseLiveRemind(livingRemindCloseDataMsg);
                                } catch (Exception e) {
                                    Log.e("Seven", "error! message: " + commandNotificationMessage.getData() + ";e: " + e.getMessage());
                                }

                            } else if ("LiveForceCloseMsg".equals(commandNotificationMessage.getName())) {
                                LivingRemindCloseDataMsg livingRemindCloseDataMsg = new
                                        Gson().fromJson(commandNotificationMessage.getData(), LivingRemindCloseDataMsg.class);
                                serverForceCloseLive(livingRemindCloseDataMsg);
                            }
                            Log.e("test", "RC:CmdNtf");
                            break;
                        // Welcome messages refresh the audience count and page 1 of the strip,
                        // then add a row whose text embeds the count; for example an audienceNum
                        // of 12 puts 12 into the text.
                        case "CCM:Chatroom:Welcome":
                            ChatroomWelcomeMessage chatroomWelcomeMessage = (ChatroomWelcomeMessage) msg.getContent();
                            mLiveUserTotal = chatroomWelcomeMessage.getAudienceNum();
                            mUserCurrentPage = 1;
                            getLiveAudienceUserList();
                            LiveMessage liveMessage = new LiveMessage();
                            liveMessage.memberId = msg.getSenderUserId();
                            liveMessage.name = chatroomWelcomeMessage.getNickName();
                            liveMessage.headImage = chatroomWelcomeMessage.getHeadImage();
                            liveMessage.isWelcome = true;
                            liveMessage.content = String.format("等%s位进入房间", mLiveUserTotal);
                            mLiveChatMessageAdapter.addData(liveMessage);
                            mMessageRecyclerView.scrollToPosition(mLiveChatMessageAdapter.getData().size() - 1);
                            Log.e("test", "CCM:Chatroom:Welcome");
                            break;
                        case "CCM:Chatroom:Text:Message":
                            ChatroomTextMessage chatroomMessage = (ChatroomTextMessage) msg.getContent();
                            // Rows sent by the logged-in user get showAvatar true, which also
                            // makes the chat click handler skip the block dialog for them.
                            boolean showAvatar = msg.getSenderUserId().equals(mLoginUser.id);
                            LiveMessage liveMessage1 = new LiveMessage();
                            liveMessage1.memberId = msg.getSenderUserId();
                            liveMessage1.name = chatroomMessage.getNickName();
                            liveMessage1.headImage = chatroomMessage.getHeadImage();
                            liveMessage1.showAvatar = showAvatar;
                            liveMessage1.content = chatroomMessage.getContent();
                            mLiveChatMessageAdapter.addData(liveMessage1);
                            mMessageRecyclerView.scrollToPosition(mLiveChatMessageAdapter.getData().size() - 1);
                            Log.e("test", "CCM:Chatroom:Text:Message");
                            break;
                        // An explain message only triggers a fresh fetch of the current product;
                        // the message body is not read.
                        case "CCM:Chatroom:Goods:Explain":
                            getLiveSku();
                            Log.e("test", "CCM:Chatroom:Goods:Explain");
                            break;
                        case "CCM:Chatroom:SendGift:Message":
                            ChatroomSendGiftMessage chatroomSendGiftMessage = (ChatroomSendGiftMessage) msg.getContent();
                            LiveMessage liveMessage2 = new LiveMessage();
                            liveMessage2.name = chatroomSendGiftMessage.getNickName();
                            liveMessage2.content = "送出" + chatroomSendGiftMessage.getGiftName();
                            liveMessage2.giftIcon = chatroomSendGiftMessage.getGiftIcon();
                            liveMessage2.sendGift = true;
                            mLiveChatMessageAdapter.addData(liveMessage2);
                            mMessageRecyclerView.scrollToPosition(mLiveChatMessageAdapter.getData().size() - 1);
                            break;
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Public no-argument constructor that the fragment framework needs to recreate the fragment;
     * values come through newInstance's arguments.
     */
    public LivePushFragment() {

    }

    /**
     * Packs every launch option into the argument bundle so they survive fragment recreation.
     */
    public static LivePushFragment newInstance(String liveId, boolean asycnKey, boolean audioOnlyKey, boolean videoOnlyKey,
                                               int cameraId, boolean flashOn, String authTime, String privacyKey, boolean mixExtern,
                                               String memberId) {

        LivePushFragment fragment = new LivePushFragment();

        Bundle args = new Bundle();
        args.putString(LIVE_ID, liveId);
        args.putBoolean(ASYNC_KEY, asycnKey);
        args.putBoolean(AUDIO_ONLY_KEY, audioOnlyKey);
        args.putBoolean(VIDEO_ONLY_KEY, videoOnlyKey);
        args.putInt(CAMERA_ID, cameraId);
        args.putBoolean(FLASH_ON, flashOn);
        args.putString(AUTH_TIME, authTime);
        args.putString(PRIVACY_KEY, privacyKey);
        args.putBoolean(MIX_EXTERN, mixExtern);
        args.putString("memberId", memberId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mLiveId and mMemberId stay null, and the room filter and profile
        // request then run with null ids.
        if (getArguments() != null) {
            mLiveId = getArguments().getString(LIVE_ID);
            mMemberId = getArguments().getString("memberId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before the three setup calls below, because they attach listeners to
        // the bound preview and SVGA views.
        View view = inflater.inflate(R.layout.push_fragment, container, false);
        ButterKnife.bind(this, view);
        listenOnCopyPushUrl();
        setSvgaCallBack();
        setParseCompletion();
        // The shared parser is initialised with a context before its instance is kept in parser
        // for later decoding.
        SVGAParser.Companion.shareParser().init(getContext());
        parser = SVGAParser.Companion.shareParser();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events are only delivered while
        // the view exists.
        EventBus.getDefault().register(this);
        // init must run first: it needs the bound preview view and creates the session that later
        // callbacks and buttons use; initData then loads the login user and anchor profile.
        init();
        initView();
        initData();
    }

    private void init() {
        // Audio at 44100 Hz and 48 * 1024 = 49152 bits per second; the video profile requests 20
        // fps and 1024 * 3 * 500 = 1,536,000 bits per second.
        StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 48 * 1024);
        StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(20, 1024 * 3 * 500, 60, true);
        StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);

        mProfile = new StreamingProfile();
        mProfile.setAVProfile(avProfile);
        mProfile.setEncodingSizeLevel(3);
        mProfile.setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto);

        // Adaptive range from 100 * 8192 = 819,200 to 1,536,000 bits per second; the top equals
        // the profile's own bitrate, so automatic adjustment can only lower it.
        int min_bps = 100 * 8192;
        int max_bps = 1024 * 3 * 500;
        mProfile.setVideoAdaptiveBitrateRange(min_bps, max_bps);

        mProfile.setFpsControllerEnable(true);
        mProfile.setQuicEnable(false);
        mCameraStreamingSetting = new CameraStreamingSetting();
        // Camera id 1 matches the initial mCurrentCamFacingIndex used by Switcher; the built-in
        // beauty filter is on with 0.8 for each of its three settings.
        mCameraStreamingSetting.setCameraId(1)
                .setFrontCameraMirror(false)
                .setFrontCameraPreviewMirror(false)
                .setContinuousFocusModeEnabled(true)
                .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                .setResetTouchFocusDelayInMs(3000)
                .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9)
                .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.8f, 0.8f, 0.8f))
                .setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
                .setBuiltInFaceBeautyEnabled(true);
        mMicrophoneStreamingSetting = new MicrophoneStreamingSetting();
        mMicrophoneStreamingSetting.setBluetoothSCOEnabled(true);
        // The manager draws into the bound preview view; prepare must run before startStreaming,
        // and the picture resource used by togglePictureStreaming in onStop is set on the profile
        // before prepare.
        mMediaStreamingManager = new MediaStreamingManager(getActivity(), mCameraPreviewFrameView, AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC);
        mProfile.setPictureStreamingResourceId(R.drawable.pause_publish);
        mMediaStreamingManager.setNativeLoggingEnabled(true);
        mMediaStreamingManager.prepare(mCameraStreamingSetting, mMicrophoneStreamingSetting, mProfile);
        mMediaStreamingManager.setAutoRefreshOverlay(true);   //自动刷新Overlay
        // Routes every session callback to this fragment, and preview zoom and tap events through
        // the preview view's listener.
        mCameraPreviewFrameView.setListener(this);
        mMediaStreamingManager.setStreamingSessionListener(this);
        mMediaStreamingManager.setStreamStatusCallback(this);
        mMediaStreamingManager.setAudioSourceCallback(this);
        mMediaStreamingManager.setStreamingStateListener(this);
        mMediaStreamingManager.setStreamingPreviewCallback(this);
        mMediaStreamingManager.setSurfaceTextureCallback(this);
    }

    private void initData() {
        // The login user must be loaded here because the chat handler, initRong and getTextMessage
        // read mLoginUser; the anchor profile is then fetched without showing its dialog.
        mLoginUser = SessionUtil.getInstance().getLoginUser();
        getLiveUserInfo(false);
    }

    private void initRong() {
        // The handler is registered before joining so that the first room messages are not missed;
        // the ban status is reset for the new session.
        ChatroomKit.addEventHandler(mRongYunHandler);
        DataInterface.setBanStatus(false);
        LiveManager.joinChatRoom(getActivity(), mLiveId, mLoginUser.nickname, mLoginUser.avatar, 0, false);
    }

    /**
     * Asks the server which product is being explained. An empty skuId hides the product bar and
     * clears the dialog's selection; type 0 shows pictUrl, title and reservePrice after a yuan
     * sign, other types show thumb, name and retailPrice formatted by MoneyUtil.
     */
    private void getLiveSku() {
        APIManager.startRequest(mILiveService.getLiveSku(mLiveId), new BaseRequestListener<SkuInfo>() {

            @Override
            public void onSuccess(SkuInfo skuInfo) {
                super.onSuccess(skuInfo);
                if (TextUtils.isEmpty(skuInfo.skuId)) {
                    llGoods.setVisibility(View.GONE);
                    if (mLiveProductDialog != null) {
                        mLiveProductDialog.clearSelectIndex();
                    }
                    return;
                }
                mSkuId = skuInfo.skuId;
                llGoods.setVisibility(View.VISIBLE);
                if (skuInfo.productType == 0) {
                    IS_JIKAOPU_EXPLAIN = true;
                    couponShortUrl = skuInfo.couponShortUrl;
                    FrescoUtil.setImageSmall(ivGoods, skuInfo.pictUrl);
                    tvGoodsName.setText(skuInfo.title);
                    tvPrice.setText("￥" + skuInfo.reservePrice);
                } else {
                    IS_JIKAOPU_EXPLAIN = false;
                    FrescoUtil.setImageSmall(ivGoods, skuInfo.thumb);
                    tvGoodsName.setText(skuInfo.name);
                    tvPrice.setText(MoneyUtil.centToYuan¥Str(skuInfo.retailPrice));
                }
            }

            // Errors are swallowed, so the bar keeps whatever it showed before.
            @Override
            public void onError(Throwable e) {

            }
        }, getContext());
    }

    /**
     * Tapping the bar opens the product detail only for products not of type 0, posting
     * openNewActivity first; the close icon asks the server to clear the explained product.
     */
    @OnClick({R.id.llGoods, R.id.ivCloseGoods})
    public void onGoodsViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llGoods:
                if (!IS_JIKAOPU_EXPLAIN) {
                    EventBus.getDefault().post(new EventMessage(Event.openNewActivity));
                    EventUtil.viewProductDetail(getContext(), mSkuId, false, "",mLiveId);
                }
                break;
            case R.id.ivCloseGoods:
                deleteLiveSkuId();
                break;
        }
    }

    /**
     * After the server clears the product, a goods message is sent to the room so that its explain
     * handler runs getLiveSku again and hides the bar.
     */
    private void deleteLiveSkuId() {
        APIManager.startRequest(mILiveService.deleteLiveSkuId(mLiveId), new BaseRequestListener<Object>(getActivity()) {

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                ChatroomKit.sendMessage(new ChatroomGoodsMessage(), true);
            }
        }, getContext());
    }

    /**
     * Loads room details into mLiveRoom, which the share, password copy and jumpTaoBao paths read.
     */
    private void getLiveDetail() {
        APIManager.startRequest(mILiveService.getLive(mLiveId, 1), new BaseRequestListener<LiveRoom>() {
            @Override
            public void onSuccess(LiveRoom liveRoom) {
                mLiveRoom = liveRoom;
            }
        }, getActivity());
    }

    /**
     * Stores the anchor profile in the session and on this fragment and fills the header. With
     * isShowDialog true it shows mLiveUserInfoDialog, which userInfo creates before asking for
     * that.
     */
    private void getLiveUserInfo(final boolean isShowDialog) {
        APIManager.startRequest(mILiveService.getLiveUserInfo(mMemberId), new BaseRequestListener<LiveUser>() {
            @Override
            public void onSuccess(LiveUser liveUser) {
                mLiveUser = liveUser;
                SessionUtil.getInstance().setLiveUser(liveUser);
                FrescoUtil.setImage(mIvAvatar, liveUser.headImage);
                tvName.setText(liveUser.nickName);
                if (isShowDialog) {
                    mLiveUserInfoDialog.show();
                    mLiveUserInfoDialog.setLiveUser(liveUser);
                }
            }
        }, getActivity());
    }

    /**
     * Builds the two popups once and reuses them through mMoreWindowManage: the more popup
     * switches camera, opens beauty, lists banned users and copies the room password; the gift
     * popup sends red envelopes or coupons.
     */
    private void initView() {
        mMoreWindowManage = PopupWindowManage.getInstance(getActivity());
        mMoreWindowManage.setBackgroundDrawable(R.drawable.bg_live_more_gray_10);
        mMorePopupView = View.inflate(getActivity(), R.layout.view_popup_live_more, null);
        TextView mTvCamera = mMorePopupView.findViewById(R.id.tvCamera);
        mTvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCamera();
            }
        });
        TextView mTvMeiYan = mMorePopupView.findViewById(R.id.tvMeiYan);
        mTvMeiYan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoreWindowManage.dismiss();
                meiyan();
            }
        });
        TextView mTvbannedList = mMorePopupView.findViewById(R.id.tvBannedList);
        mTvbannedList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LiveBannedListDialog(getActivity(), mLiveId).show();
                mMoreWindowManage.dismiss();
            }
        });

        TextView tvPassword = mMorePopupView.findViewById(R.id.tvPassword);
        tvPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the decoded room password only when the room has one; mLiveRoom is filled
                // after the live starts.
                if (mLiveRoom.hasPassword()) {
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", mLiveRoom.livePasswordDecode);
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.success("复制成功");
                } else {
                    ToastUtil.error("直播间未设置密码");
                }
                mMoreWindowManage.dismiss();
            }
        });

        mGiftPoupView = View.inflate(getActivity(), R.layout.view_popup_live_gift, null);
        TextView tvRed = mGiftPoupView.findViewById(R.id.tvRed);
        tvRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The red-envelope dialog opens only after UserService confirms a password exists;
                // showRedDialog then checks mHasPasswordModel again.
                UserService.checkHasPassword(getActivity(), new UserService.HasPasswordListener() {
                    @Override
                    public void onHasPassword() {
                        showRedDialog();
                        mMoreWindowManage.dismiss();
                    }
                });
            }
        });

        TextView tvCoupon = mGiftPoupView.findViewById(R.id.tvCoupon);
        tvCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LiveSendCouponDialog(getActivity(), mLiveId).show();
                mMoreWindowManage.dismiss();
            }
        });
        // The middle quality option starts selected; qingxi moves the selection among the three
        // options.
        mTvGaoQing.setSelected(true);

        mMessageRecyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mMessageRecyclerView.setLayoutManager(linearLayoutManager);
        mLiveChatMessageAdapter = new LiveChatMessageAdapter();
        mMessageRecyclerView.setAdapter(mLiveChatMessageAdapter);
        // Tapping a chat row's content opens the block dialog for that sender, except for notices
        // and rows with showAvatar set, which cover the anchor's own messages.
        mMessageRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LiveMessage liveMessage = mLiveChatMessageAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvContent:
                        if (liveMessage == null) return;
                        if (liveMessage.isNotice || liveMessage.showAvatar) return;
                        new LiveBlockDialog(getActivity(), mLiveId, liveMessage).show();
                        break;
                }
            }
        });
        mMessageLayoutParams = (RelativeLayout.LayoutParams) mMessageRecyclerView.getLayoutParams();
        // Keeps the chat list above the keyboard: shown, the bottom margin is 60dp plus the
        // keyboard height; hidden, it is 100dp. For example a 900px keyboard at density 3 gives
        // 180 + 900 = 1080px.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (mLiveRedListDialog != null)
                    mLiveRedListDialog.keyBoardShow(height);
                mMessageLayoutParams.bottomMargin = SizeUtils.dp2px(60) + height;
                mMessageRecyclerView.setLayoutParams(mMessageLayoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                if (mLiveRedListDialog != null)
                    mLiveRedListDialog.keyBoardHide(height);
                mMessageLayoutParams.bottomMargin = SizeUtils.dp2px(100);
                mMessageRecyclerView.setLayoutParams(mMessageLayoutParams);
            }
        });

        // A left pull reloads page 1 and a right pull loads the next page; both set
        // mIsRefreshLayout so the response ends the pull.
        refreshLayout.setRefreshCallback(new RefreshCallBack() {
            @Override
            public void onLeftRefreshing() {
                mUserCurrentPage = 1;
                mIsRefreshLayout = true;
                getLiveAudienceUserList();
            }

            @Override
            public void onRightRefreshing() {  //加载更多
                mUserCurrentPage++;
                mIsRefreshLayout = true;
                getLiveAudienceUserList();
            }
        });
        refreshLayout.setRefreshHeader(new LoadingRefreshHeader(getActivity()), 0);
        refreshLayout.setRefreshHeader(new LoadingRefreshHeader(getActivity()), 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mLiveHorizontalUserAdapter);
    }

    /**
     * Loads five audience members per page. Page 1 replaces the strip and later pages append and
     * scroll to the end; once page reaches totalPage, for example page 3 of 3, the adapter is told
     * there is no more to load.
     */
    private void getLiveAudienceUserList() {
        APIManager.startRequest(mILiveService.getLiveAudienceList(mLiveId, mUserCurrentPage, 5), new BaseRequestListener<PaginationEntity<LiveUser, Object>>() {
            @Override
            public void onSuccess(PaginationEntity<LiveUser, Object> result) {
                if (refreshLayout != null && mIsRefreshLayout) {
                    mIsRefreshLayout = false;
                    refreshLayout.onRefreshComplete();
                }
                if (mUserCurrentPage == 1) {
                    mLiveHorizontalUserAdapter.setNewData(result.list);
                } else {
                    mLiveHorizontalUserAdapter.addData(result.list);
                    mRecycler.scrollToPosition(mLiveHorizontalUserAdapter.getData().size() - 1);
                }
                if (result.page >= result.totalPage) {
                    mLiveHorizontalUserAdapter.loadMoreEnd();
                } else {
                    mLiveHorizontalUserAdapter.loadMoreComplete();
                }
            }
        }, getActivity());
    }

    /**
     * Builds a chat row from a plain text message after fetching the sender's profile. When
     * showAvatar is true and the sender is someone else the row reads as an entry notice;
     * otherwise it shows the text body, and own messages always get the avatar flag.
     */
    private void getTextMessage(final io.rong.imlib.model.Message msg, final boolean showAvatar) {
        APIManager.startRequest(mUserService.getMemberInfoById(msg.getSenderUserId()), new BaseRequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                boolean isSelf = user.id.equals(mLoginUser.id);
                LiveMessage liveMessage = new LiveMessage();
                liveMessage.memberId = msg.getSenderUserId();
                liveMessage.name = user.nickname;
                liveMessage.headImage = user.avatar;
                liveMessage.showAvatar = showAvatar || isSelf;
                liveMessage.content = showAvatar && !isSelf ? String.format("%s 进入房间", liveMessage.name) : ((TextMessage) msg.getContent()).getContent();
                mLiveChatMessageAdapter.addData(liveMessage);
                mMessageRecyclerView.scrollToPosition(mLiveChatMessageAdapter.getData().size() - 1);
            }
        }, getActivity());
    }

    /**
     * Taps are ignored while a switch is running. Removing then reposting the switcher with a 100
     * ms delay merges quick repeated taps into one switch.
     */
    private void changeCamera() {
        if (mIsSwitchingCamera) {
            return;
        }
        mTvQingXi.removeCallbacks(mSwitcher);
        mTvQingXi.postDelayed(mSwitcher, 100);
    }

    /**
     * Leaves the chat room; the handler is removed whether quitting succeeds or fails, and on
     * success a logged-in user also sends a quit message carrying the current user id.
     */
    @Override
    public void onDestroy() {
        ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ChatroomKit.removeEventHandler(mRongYunHandler);
                if (DataInterface.isLoginStatus()) {
                    Toast.makeText(getActivity(), "退出聊天室成功", Toast.LENGTH_SHORT).show();
                    ChatroomUserQuit userQuit = new ChatroomUserQuit();
                    userQuit.setId(ChatroomKit.getCurrentUser().getUserId());
                    ChatroomKit.sendMessage(userQuit, false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ChatroomKit.removeEventHandler(mRongYunHandler);
            }
        });
        mMediaStreamingManager.destroy();
        super.onDestroy();
    }

    /**
     * After onStop switched to the still picture, toggling back restores camera frames, and the
     * flag clears only if the toggle reports success; otherwise the session is simply resumed.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e("test", "onStart...");
        if (isPictureStream) {
            boolean res = mMediaStreamingManager.togglePictureStreaming();
            if (res) {
                isPictureStream = false;
            }
        } else {
            mMediaStreamingManager.resume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("test", "onResume....");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("test", "onPause...");
    }

    /**
     * While the fragment is not visible the session keeps pushing the still picture at 10 fps
     * instead of the camera, and the flag records that the toggle took effect.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e("test", "onStop...");
        mProfile.setPictureStreamingFps(10.0f);
        boolean res = mMediaStreamingManager.togglePictureStreaming();
        if (res) {
            isPictureStream = true;
        }
    }

    /**
     * The result code is not used; permission is checked again directly and, if now granted, the
     * floating anchor window is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OVERLAY_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(getContext())) {
                showFloatingWindow();
            } else {
                ToastUtil.error("获取悬浮窗权限失败");
            }
        }
    }

    /**
     * Reuses one floating window and hands it the same camera, microphone and profile settings
     * with the current push URL.
     */
    private void showFloatingWindow() {
        if (mFloatingWindow == null)
            mFloatingWindow = new AnchorFloatingWindow();
        View view = View.inflate(getContext(), R.layout.floating_anchor_view, null);
        mFloatingWindow.showFloatingWindowView(getContext(), view, mCameraStreamingSetting, mMicrophoneStreamingSetting, mPushUrl, mProfile);
    }

    /**
     * Returns true when overlay permission is missing on API 23 or later, whether or not a
     * settings screen could be opened; returns false when it is already granted or on older
     * versions, which have no runtime grant.
     */
    public boolean requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(getContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName()));
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_OVERLAY_CODE);
                }
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.tvMore)
    protected void more() {
        mMoreWindowManage.showWindow(mViewMoreLine, mMorePopupView);
    }

    @OnClick(R.id.ivCamera)
    protected void camera() {
        changeCamera();
    }

    @OnClick(R.id.ivClose)
    protected void close() {
        getActivity().finish();
    }

    /**
     * Starting the live first checks whether the user has a login password; with one it joins the
     * chat, requests the push URL and shows the speed label, without one it offers to set it
     * first.
     */
    @OnClick(R.id.ivStartLive)
    protected void startLive() {
        APIManager.startRequest(mUserService.hasPassowrd(), new BaseRequestListener<HasPasswordModel>(getActivity()) {

            @Override
            public void onSuccess(HasPasswordModel model) {
                super.onSuccess(model);
                mHasPasswordModel = model;
                if (model.status) {
                    initRong();
                    getPushUrl();
                    tvFps.setVisibility(View.VISIBLE);
                } else {
                    showSetPassword();
                }
            }
        }, getActivity());

    }

    /**
     * The cancel button starts the live anyway by joining the chat and requesting the push URL;
     * the confirm button opens the password page and leaves the live unstarted.
     */
    private void showSetPassword() {
        WJDialog wjDialog = new WJDialog(getActivity());
        wjDialog.show();
        wjDialog.setContentText("您未设置登录密码，如果直播过程需要发红包，请先去设置密码");
        wjDialog.setCancelText("开始直播");
        wjDialog.setConfirmText("设置密码");
        wjDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wjDialog.dismiss();
                initRong();
                getPushUrl();
            }
        });
        wjDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wjDialog.dismiss();
                startActivity(new Intent(getActivity(), SetPasswordActivity.class));
            }
        });
    }

    /**
     * Keeps exactly one of the three quality options selected and puts its name on the quality
     * label.
     */
    @OnClick({R.id.tvLiuChang, R.id.tvGaoQing, R.id.tvChaoQing})
    protected void qingxi(View view) {
        switch (view.getId()) {
            case R.id.tvLiuChang:
                mTvQingXi.setText("流畅");
                mTvLiuChang.setSelected(true);
                mTvGaoQing.setSelected(false);
                mTvChaoQing.setSelected(false);
                break;
            case R.id.tvGaoQing:
                mTvQingXi.setText("高清");
                mTvLiuChang.setSelected(false);
                mTvGaoQing.setSelected(true);
                mTvChaoQing.setSelected(false);
                break;
            case R.id.tvChaoQing:
                mTvQingXi.setText("超清");
                mTvLiuChang.setSelected(false);
                mTvGaoQing.setSelected(false);
                mTvChaoQing.setSelected(true);
                break;
        }
    }

    /**
     * Needs a logged-in user and loaded room details; a new share dialog is built from the room
     * title and image on every tap.
     */
    @OnClick(R.id.tvShare)
    protected void share() {
        if (!UiUtils.checkUserLogin(getActivity())) return;
        if (mLiveRoom == null) return;
        mLiveShareDialog = null;
        if (mLiveShareDialog == null) {
            User user = SessionUtil.getInstance().getLoginUser();
            mLiveShareDialog = new LiveShareDialog(Objects.requireNonNull(getActivity()), mLiveRoom.title, mLiveRoom.title, mLiveRoom.liveImage, mLiveId, user.invitationCode, mLiveRoom.nickName, mLiveRoom.liveImage, 1);
        }
        mLiveShareDialog.show();
    }

    /**
     * Several views open the same audience list dialog for this room.
     */
    @OnClick({R.id.ivPeopleList, R.id.llLiveUser1, R.id.llLiveUser2, R.id.llLiveUser3})
    protected void showLiveUser() {
        new LiveUserDialog(Objects.requireNonNull(getActivity()), mLiveId).show();
    }

    /**
     * Ending asks for confirmation and hands the dialog to stopPush so it can be dismissed after
     * the stop request.
     */
    @OnClick(R.id.ivFinish)
    protected void closeLive() {
        WJDialog finishBroadcastDialog = new WJDialog(getContext());
        finishBroadcastDialog.show();
        finishBroadcastDialog.setContentText("您确定结束直播吗？");
        finishBroadcastDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopPush(finishBroadcastDialog);
            }
        });
    }

    /**
     * The info dialog is created once; the profile is then fetched again and getLiveUserInfo shows
     * the dialog with the fresh data.
     */
    @OnClick({R.id.ivAvatar, R.id.tvName})
    protected void userInfo() {
        if (mLiveUserInfoDialog == null) {
            mLiveUserInfoDialog = new LiveUserInfoDialog(Objects.requireNonNull(getActivity()), null);
        }
        getLiveUserInfo(true);
    }

    /**
     * The product dialog is built once the anchor profile is known; taps before that do nothing.
     */
    @OnClick({R.id.llLiveProduct, R.id.ivLiveProduct})
    protected void proudct() {
        if (mLiveProductDialog == null && mLiveUser != null) {
            mLiveProductDialog = new LiveProductDialog(Objects.requireNonNull(getActivity()), mLiveId, false, mLiveUser.shopkeeper);
        }
        if (mLiveProductDialog != null) {
            mLiveProductDialog.show();
        }
    }

    @OnClick(R.id.tvGift)
    protected void gift() {
        mMoreWindowManage.showWindow(mViewMoreLine, mGiftPoupView);
    }

    /**
     * A new send dialog is built on each call and wired to mSendRedListener, so every successful
     * envelope is announced to the room.
     */
    private void showRedDialog() {
        if (mHasPasswordModel.status) {
            mLiveRedListDialog = new LiveSendRedDialog(Objects.requireNonNull(getActivity()), mLiveId, mSendRedListener);
            mLiveRedListDialog.show();
        } else {
            ToastUtil.error("未设置密码，无法发红包");
        }
    }

    /**
     * Both list buttons do nothing until the anchor profile has loaded.
     */
    @OnClick(R.id.ivRedList)
    protected void showRedListDialog() {
        if (mLiveUser == null) return;
        new LiveRedListDialog(Objects.requireNonNull(getActivity()), mLiveId, 0, mLiveUser).show();
    }

    @OnClick(R.id.ivCouponList)
    protected void showCouponList() {
        if (mLiveUser == null) return;
        new LiveCouponListDialog(getActivity(), mLiveId, mLiveUser, LiveCouponListDialog.COUPON_PUSH).show();
    }

    /**
     * The send dialog is created once and its sender name and avatar are captured from the login
     * user at that moment; each submit sends a chatroom text message.
     */
    @OnClick(R.id.tvSend)
    protected void sendMessage() {
        if (mLiveSendMessageDialog == null) {
            final User user = SessionUtil.getInstance().getLoginUser();
            mLiveSendMessageDialog = new LiveSendMessageDialog(Objects.requireNonNull(getActivity()));
            mLiveSendMessageDialog.setSubmitListener(new LiveSendMessageDialog.OnSubmitListener() {
                @Override
                public void submit(String content) {
                    mLiveSendMessageDialog.dismiss();
                    ChatroomTextMessage message = new ChatroomTextMessage();
                    message.setContent(content);
                    message.setNickName(user.nickname);
                    message.setHeadImage(user.avatar);
                    ChatroomKit.sendMessage(message, true);
                }
            });
        }
        mLiveSendMessageDialog.show("发送", "");
    }

    /**
     * After an envelope is created, a red message carrying its id is sent to the room.
     */
    private LiveSendRedDialog.SendRedListener mSendRedListener = new LiveSendRedDialog.SendRedListener() {
        @Override
        public void sendRedSuccess(LiveRedEnvelopes liveRedEnvelopes) {
            ChatroomRedMessage redMessage = new ChatroomRedMessage();
            redMessage.setRedId(liveRedEnvelopes.redEnvelopesId);
            ChatroomKit.sendMessage(redMessage, true);
        }
    };

    /**
     * Starts the live on the server, then switches to the live layout, stops any running push,
     * applies a profile holding the returned URL, starts pushing on a new thread, starts the
     * online reporter and posts startLiveSuccess. A bad URL skips applying the profile, but the
     * start is still attempted.
     */
    private void getPushUrl() {
        ToastUtil.showLoading(getActivity());
        APIManager.startRequest(mILiveService.startLive(mLiveId, 1), new BaseRequestListener<AddLive>() {

            @Override
            public void onSuccess(final AddLive live) {
                ToastUtil.hideLoading();
                getLiveDetail();
                mIsStartLive = true;
                mLayoutStart.setVisibility(View.GONE);
                mLayoutLiveing.setVisibility(View.VISIBLE);
                mPushUrl = live.pushUrl;
                Log.e("test", mPushUrl + "===");
                try {
                    mMediaStreamingManager.stopStreaming();
                    mProfile.setPublishUrl(mPushUrl);
                    mMediaStreamingManager.setStreamingProfile(mProfile);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                // startStreaming runs on its own thread rather than on the callback's thread.
                new Thread() {
                    @Override
                    public void run() {
                        if (!mMediaStreamingManager.startStreaming()) {
                            showStartStesmingError();
                        }
                    }
                }.start();
                startOnLineUpdateState();
                EventBus.getDefault().post(new EventMessage(Event.startLiveSuccess));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.hideLoading();
            }
        }, getActivity());
    }

    /**
     * Public entry that asks the server for a new push URL and restarts the push with it; it does
     * nothing before the live has started.
     */
    public void refreshPushUrl() {
        if (!mIsStartLive) {
            return;
        }
        APIManager.startRequest(mILiveService.refreshPushUrl(mLiveId, 1), new BaseRequestListener<AddLive>() {
            @Override
            public void onSuccess(AddLive result) {
                mPushUrl = result.pushUrl;
                mMediaStreamingManager.stopStreaming();
                try {
                    mProfile.setPublishUrl(mPushUrl);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                mMediaStreamingManager.setStreamingProfile(mProfile);
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        if (!mMediaStreamingManager.startStreaming()) {
                            showStartStesmingError();
                        }
                    }
                }.start();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, getActivity());
    }

    /**
     * Without an activity nothing happens. Before the live started it just closes; afterwards it
     * calls the stop API and runs stopLive on success and on error alike, so the anchor can always
     * leave.
     */
    public void stopPush(final WJDialog wjDialog) {
        if (getActivity() == null) return;
        if (!mIsStartLive) {
            wjDialog.dismiss();
            getActivity().finish();
            return;
        }
        ToastUtil.showLoading(getActivity());
        APIManager.startRequest(mILiveService.stopLive(mLiveId), new BaseRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                stopLive(wjDialog);
            }

            @Override
            public void onError(Throwable e) {
                stopLive(wjDialog);
            }
        }, getActivity());
    }

    /**
     * Teardown order: hide loading, stop pushing, dismiss the dialog, open the end screen, finish
     * the activity, then send an end message carrying the app version name.
     */
    private void stopLive(WJDialog wjDialog) {
        ToastUtil.hideLoading();
        if (mMediaStreamingManager != null) {
            mMediaStreamingManager.stopStreaming();
        }
        if (wjDialog != null) {
            wjDialog.dismiss();
        }
        LiveManager.toLiveEnd(getActivity(), mLiveId, mLiveUser.headImage, mLiveUser.nickName, false, 0, false);
        getActivity().finish();
        ChatroomEndMessage endMessage = new ChatroomEndMessage();
        endMessage.setVersionName(AppUtils.getAppVersionName(getActivity()));
        ChatroomKit.sendMessage(endMessage, false);

    }

    /**
     * Shows the server's reminder text in a dialog with a single confirm button that only
     * dismisses it.
     */
    private void showCloseLiveRemind(LivingRemindCloseDataMsg data) {
        WJDialog wjDialog = new WJDialog(getContext());
        wjDialog.show();
        wjDialog.setTitle("温馨提示");
        wjDialog.setContentText(data.remind);
        wjDialog.hideCancelBtn();
        wjDialog.setConfirmText("知道了");
        wjDialog.setConfirmTextColor(R.color.color_bule);
        wjDialog.setOnConfirmListener(view -> wjDialog.dismiss());
    }

    private void serverForceCloseLive(LivingRemindCloseDataMsg data) {
        // A raw Observer: teardown runs when a result arrives or when the request fails.
        // closeStatus 0 passes true as toLiveEnd's last argument, and any other value passes
        // false.
        APIManager.startRequest(mILiveService.stopLive(mLiveId), new Observer<RequestResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            // Same teardown as stopLive except for the last toLiveEnd argument; the result is
            // never read.
            @Override
            public void onNext(RequestResult<Object> result) {
                if (mMediaStreamingManager != null) {
                    mMediaStreamingManager.stopStreaming();
                }
                if (data.closeStatus == 0) {
                    LiveManager.toLiveEnd(getActivity(), mLiveId, mLiveUser.headImage, mLiveUser.nickName, false, 0, true);
                } else {
                    LiveManager.toLiveEnd(getActivity(), mLiveId, mLiveUser.headImage, mLiveUser.nickName, false, 0, false);
                }
                getActivity().finish();
                ChatroomEndMessage endMessage = new ChatroomEndMessage();
                endMessage.setVersionName(AppUtils.getAppVersionName(getActivity()));
                ChatroomKit.sendMessage(endMessage, false);

            }

            @Override
            public void onError(Throwable e) {
                // onNext ignores its argument, so passing null runs the full teardown after a
                // failed request too.
                onNext(null);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @OnClick(R.id.tvLvJing)
    protected void lvjing() {

    }

    @OnClick(R.id.tvMeiYan)
    protected void meiyan() {

    }

    /**
     * Logs the stream figures, then updates the speed label on the UI thread.
     * totalAVBitrateProduce is divided by 8 and 1024; for example 1,048,576 gives 128, shown as
     * kb/s, and only values above 8,388,608 switch the label to Mb/s.
     */
    @Override
    public void notifyStreamStatusChanged(final StreamingProfile.StreamStatus streamStatus) {
        Log.e(TAG, "StreamStatus = " + "audioBitrate:" + streamStatus.audioBitrate + "" +
                "---" + "audioFps:" + streamStatus.audioFps + "" +
                "---" + "" + streamStatus.totalAVBitrate + "" +
                "---" + "" + streamStatus.totalAVBitrateProduce + "" +
                "---" + "videoBitrate:" + streamStatus.videoBitrate / 1024.0f +
                "---" + "videoFps:" + streamStatus.videoFps + "" +
                "---");
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (streamStatus.totalAVBitrateProduce / 8.0f / 1024 > 1024) {
                        tvFps.setText(" speed:" + streamStatus.totalAVBitrateProduce / 8.0f / 1024 / 1024 + "Mb/s");
                    } else {
                        tvFps.setText(" speed:" + streamStatus.totalAVBitrateProduce / 8 / 1024 + "kb/s");
                        // Below 800 * 1024 = 819,200, the same figure as the adaptive minimum, or
                        // under 15 fps, device traffic rates are sampled and reported with the
                        // stream figures.
                        if (streamStatus.totalAVBitrateProduce / 1024 < 800 || streamStatus.videoFps < 15) {
                            float kbps = streamStatus.totalAVBitrateProduce / 8.0f / 1024;
                            if (LivePushFragment.this.getContext() == null) return;
                            // Uses the device-wide byte totals only when per-app counting is
                            // supported, otherwise zero. The rate is KB delta * 1000 / ms elapsed;
                            // for example 500 KB over 2000 ms gives 250.
                            long rxBytes = TrafficStats.getUidRxBytes(getContext().getApplicationInfo().uid);
                            long total;
                            if (rxBytes == TrafficStats.UNSUPPORTED) {
                                total = 0;
                            } else {
                                total = TrafficStats.getTotalRxBytes() / 1024;
                            }
                            long nowTimeStamp = System.currentTimeMillis();//取得当前时间这作为下一秒的上一秒
                            long speed = ((total - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));
                            lastTimeStamp = nowTimeStamp;
                            lastTotalRxBytes = total;//再赋值
                            String receive = String.valueOf(speed) + " kb/s";
                            long txBytes = TrafficStats.getUidTxBytes(getContext().getApplicationInfo().uid);
                            long totals;
                            if (txBytes == TrafficStats.UNSUPPORTED) {
                                totals = 0;
                            } else {
                                totals = TrafficStats.getTotalTxBytes() / 1024;
                            }
                            long nowTimeStamp2 = System.currentTimeMillis();//取得当前时间这作为下一秒的上一秒
                            long speed2 = ((totals - lastTotalRxBytes2) * 1000 / (nowTimeStamp2 - lastTimeStamp2));
                            lastTimeStamp2 = nowTimeStamp2;
                            lastTotalRxBytes2 = totals;//再赋值
                            String send = String.valueOf(speed2) + " kb/s";

                            Log.e("test", receive + "-----" + send);

                            // Reports kbps, fps, member id, live id and both traffic rates, with
                            // empty strings for missing ids.
                            LogAliyunSDK.getInstance()
                                    .setLiveInfo(kbps + "kb/s",
                                            streamStatus.videoFps + "",
                                            mMemberId != null ? mMemberId : "",
                                            mLiveId != null ? mLiveId : "",
                                            receive,
                                            send
                                            );
                        }
                    }
                }
            });
    }

    /**
     * On an audio recording failure the encoding type is set again and streaming restarted on a
     * new thread; returning true tells the SDK the failure was handled here.
     */
    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaStreamingManager != null) {
                    mMediaStreamingManager.updateEncodingType(AVCodecType.HW_VIDEO_SURFACE_AS_INPUT_WITH_HW_AUDIO_CODEC);
                    if (!mMediaStreamingManager.startStreaming()) {
                        showStartStesmingError();
                    }
                }
            }
        }).start();
        return true;
    }

    /**
     * Restarts streaming on a new thread when the SDK asks, and returns true to claim the restart
     * as handled.
     */
    @Override
    public boolean onRestartStreamingHandled(int i) {
        Log.i(TAG, "onRestartStreamingHandled");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaStreamingManager != null) {
                    boolean res = mMediaStreamingManager.startStreaming();
                    if (!res) {
                        showStartStesmingError();
                    }
                }
            }
        }).start();
        return true;
    }

    /**
     * Takes the first size in list order whose height is at least 720; for example from 640x480,
     * 1280x720, 1920x1080 it returns 1280x720. A null list or no match returns null.
     */
    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> sizes) {
        Camera.Size size = null;
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                //找到第一个最符合条件的size即停止循环
                if (s.height >= 720) {
                    //记录满足条件的size
                    size = s;
                    Log.d(TAG, "selected size :" + size.width + "x" + size.height);
                    break;
                }
            }
        }
        return size;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> fpsRangeList) {
        return -1;
    }

    /**
     * Cycles the camera index modulo the device's camera count; with two cameras it alternates 1,
     * 0, 1. The index is then matched against the facing enum's ordinals, and anything not back or
     * front maps to the third facing.
     */
    private class Switcher implements Runnable {
        @Override
        public void run() {
            mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras();

            CameraStreamingSetting.CAMERA_FACING_ID facingId;
            if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
            } else if (mCurrentCamFacingIndex == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal()) {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT;
            } else {
                facingId = CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD;
            }
            Log.i(TAG, "switchCamera:" + facingId);
            // Set before switching so that onPreviewFrame skips frames and changeCamera ignores
            // taps until the CAMERA_SWITCHED state clears it.
            mIsSwitchingCamera = true;
            boolean ret = mMediaStreamingManager.switchCamera(facingId);
            if (ret) {
                mCameraPreviewFrameView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    }

    private Switcher mSwitcher = new Switcher();
    /**
     * Starts at 1 to match setCameraId(1) in init.
     */
    private int mCurrentCamFacingIndex = 1;
    private boolean mIsSwitchingCamera;

    /**
     * READY starts pushing when a URL is already known, which covers the session becoming ready
     * after the live started. IOERROR and DISCONNECTED zero the speed label; CAMERA_SWITCHED ends
     * the switch in progress.
     */
    @Override
    public void onStateChanged(StreamingState streamingState, Object o) {
        Log.e(TAG, "streamingState = " + streamingState + "extra = " + o);
        switch (streamingState) {
            case PREPARING:
                Log.e(TAG, "PREPARING");
                break;
            case READY:
                Log.e(TAG, "READY");
                if (!TextUtils.isEmpty(mPushUrl)) {
                    new Thread() {
                        @Override
                        public void run() {
                            if (!mMediaStreamingManager.startStreaming()) {
                                showStartStesmingError();
                            }
                        }
                    }.start();
                }
                break;
            case CONNECTING:
                Log.e(TAG, "连接中");
                break;
            case STREAMING:
                Log.e(TAG, "推流中");
                break;
            case SHUTDOWN:
                Log.e(TAG, "直播中断");
                break;
            case IOERROR:
                Log.e(TAG, "网络连接失败");
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvFps.setText(" speed: 0kb/s ");
                        }
                    });
                }
                // With a network available, room details are fetched again and the push restarts
                // on mLiveRoom.pushUrl; mPushUrl itself is not changed here.
                if (NetworkUtil.isNetworkAvailable()) {
                    APIManager.startRequest(mILiveService.getLive(mLiveId, 1), new BaseRequestListener<LiveRoom>() {
                        @Override
                        public void onSuccess(LiveRoom result) {
                            mLiveRoom = result;
                            try {
                                mMediaStreamingManager.stopStreaming();
                                mProfile.setPublishUrl(mLiveRoom.pushUrl);
                                mMediaStreamingManager.setStreamingProfile(mProfile);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                            new Thread() {
                                @Override
                                public void run() {
                                    if (!mMediaStreamingManager.startStreaming()) {
                                        showStartStesmingError();
                                    }
                                }
                            }.start();

                        }
                    }, getActivity());
                }
                break;
            case OPEN_CAMERA_FAIL:
                Log.e(TAG, "摄像头打开失败");
                break;
            case DISCONNECTED:
                Log.e(TAG, "已经断开连接");
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvFps.setText(" speed: 0kb/s ");
                        }
                    });
                }
                break;
            case TORCH_INFO:
                Log.e(TAG, "开启闪光灯");
                break;
            case CAMERA_SWITCHED:
                if (o != null) {
                    Log.i(TAG, "current camera id:" + (Integer) o);
                }
                mIsSwitchingCamera = false;
                Log.i(TAG, "camera switched");
                break;
            case CONNECTED:
                Log.e("test", "CONNECTED");
                break;
        }
    }

    /**
     * Previous sample of total received KB and its time for the receive rate; the pair ending in 2
     * does the same for sent KB.
     */
    private long lastTotalRxBytes = 0;
    private long lastTimeStamp = 0;
    private long lastTotalRxBytes2 = 0;
    private long lastTimeStamp2 = 0;

    /**
     * Gesture state for listenOnCopyPushUrl: taps counted so far and the time of the last one.
     */
    int touchCount;
    long lastTime;

    // three three-finger taps, each within 1.5s of the previous one, open the copy dialog
    private void listenOnCopyPushUrl() {
        // Trace: the first three-finger tap sets lastTime and count 1; taps within 1500 ms raise
        // it to 2 and 3, and at 3 both reset and the dialog opens. A gap of 1500 ms or more resets
        // both without counting that tap. Returning false leaves the events to the preview view.
        mCameraPreviewFrameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        if (event.getPointerCount() == 3) {
                            if (lastTime == 0) {
                                lastTime = System.currentTimeMillis();
                                touchCount++;
                            } else if ((System.currentTimeMillis() - lastTime) < 1500) {
                                touchCount++;
                                lastTime = System.currentTimeMillis();
                                if (touchCount == 3) {
                                    touchCount = 0;
                                    lastTime = 0;
                                    Log.e("test", "start copy pushUrl");
                                    showCopyPushPasswordDialog();
                                }
                            } else {
                                touchCount = 0;
                                lastTime = 0;
                            }
                        }
                        break;
                }

                return false;
            }
        });
    }

    private DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            mLayoutStartLive.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.VISIBLE);
        }
    };

    private void showStartStesmingError() {
    }

    @Override
    public boolean onZoomValueChanged(float v) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    /**
     * Dropping both buffers makes the next preview frame allocate a copy at its own size.
     */
    @Override
    public void onSurfaceCreated() {
        Log.d(TAG, "onSurfaceCreated: ");
        mCameraNV21 = null;
        mReadback = null;
    }

    @Override
    public void onSurfaceChanged(int i, int i1) {

    }

    @Override
    public void onSurfaceDestroyed() {

    }

    /**
     * Returns the incoming texture unchanged, so frames go out as drawn.
     */
    @Override
    public int onDrawFrame(int texId, int texWidth, int texHeight, float[] floats) {
        return texId;
    }

    /**
     * Frames are passed through untouched during a camera switch. Otherwise each frame is copied
     * into mCameraNV21, and mReadback, when set, is written back over the frame data.
     */
    @Override
    public boolean onPreviewFrame(byte[] data, int width, int height, int rotationInDegrees, int fmt, long timestampNs) {
        if (mIsSwitchingCamera) {
            return true;
        }

        if (mCameraNV21 == null) {
            mCameraNV21 = new byte[data.length];
        }
        System.arraycopy(data, 0, mCameraNV21, 0, data.length);

        //将回写的数据拷贝到回调函数返回的data中
        if (mReadback != null) {
            System.arraycopy(mReadback, 0, data, 0, mReadback.length);
        }

        //此处返回true，data数据才会生效
        return true;
    }

    /**
     * Runs on the main thread. addLiveProduct reloads the product dialog, goToLoginRongIM rejoins
     * the chat with the last audience count, networkConnected restarts pushing on a new thread and
     * toasts the result, sendCouponSuccess shows the coupon list icon, and jumpTaoBao opens an
     * external product link.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(EventMessage message) {
        switch (message.getEvent()) {
            case addLiveProduct:
                if (mLiveProductDialog != null)
                    mLiveProductDialog.getLiveSkus(true);
                break;
            case goToLoginRongIM:
                User user = SessionUtil.getInstance().getLoginUser();
                LiveManager.joinChatRoom(getActivity(), mLiveId, user.nickname, user.avatar, mLiveUserTotal, true);
                break;
            case networkConnected:
                if (!TextUtils.isEmpty(mPushUrl) && mMediaStreamingManager != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean connect = mMediaStreamingManager.startStreaming();
                            if (connect) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.success("重连成功");
                                    }
                                });
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.success("重连失败");
                                    }
                                });
                            }
                        }
                    }).start();

                }
                break;
            case sendCouponSuccess:
                mIvCouponList.setVisibility(View.VISIBLE);
                break;
            case jumpTaoBao:
                jumpTaoBao((String) message.getData());
                break;
        }
    }

    /**
     * Requests the product link for keyId with mLiveRoom's member id, so room details must have
     * loaded; on success it posts openNewActivity and opens the returned couponShortUrl through
     * OutLinkUtils.
     */
    private void jumpTaoBao(String keyId) {
        APIManager.startRequest(mIJkpProductService.getTkproductUrl(keyId,
                "1",
                mLiveRoom.memberId),
                new BaseRequestListener<TkProduct>(getActivity()) {
                    @Override
                    public void onSuccess(final TkProduct tkProduct) {
                        EventBus.getDefault().post(new EventMessage(Event.openNewActivity));
                        OutLinkUtils.openTaobao(getActivity(), tkProduct.couponShortUrl);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }, getActivity());
    }

    /**
     * A CountDownTimer lasting Long.MAX_VALUE with 30-second ticks acts as a repeating timer: it
     * reports mPushUrl at once and then every 30 seconds. Any previous timer is cancelled first so
     * only one reports.
     */
    private void startOnLineUpdateState() {
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        mCountDownTimer = new CountDownTimer(Long.MAX_VALUE, 30 * 1000) {
            @Override
            public void onTick(long l) {
                APIManager.startRequest(mILiveService.sendOutLine(mPushUrl), new BaseRequestListener<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        Log.d("Seven", "setOutLine");
                    }
                }, getContext());
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Nulling the field lets a later start create a fresh timer.
     */
    private void stopOnLineUpdateState() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Undoes onViewCreated's setup: unregisters from EventBus, stops the reporter, then pauses and
     * destroys the push session.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopOnLineUpdateState();
        mMediaStreamingManager.pause();
        mMediaStreamingManager.destroy();
    }

    /**
     * The head of each queue is the gift playing now; it is removed only when its animation ends
     * or fails, and the next head is then started.
     */
    private List<LiveSendGiftNormalMsg> animationQueue = new ArrayList<>();
    private List<LiveSendGiftNormalMsg> normalQueue = new ArrayList<>();

    int screenWidth = ScreenUtils.getScreenWidth();
    int screenHeight = ScreenUtils.getScreenHeight();

    /**
     * True when nothing is playing in that queue; a start call sets it false and end or failure
     * callbacks set it back.
     */
    boolean playSvgaFinish = true;
    boolean playNormalFinish = true;

    /**
     * Plays the normal queue's head without removing it. Sender name and avatar are filled only
     * for a logged-in user, with fallbacks for missing fields; the animation keeps its end state
     * and mAnimationListener advances the queue.
     */
    private void startNormalAnimations(List<LiveSendGiftNormalMsg> gifts) {
        if (gifts.size() <= 0) return;
        if (!playNormalFinish) return;
        playNormalFinish = false;
        LiveSendGiftNormalMsg gift = gifts.get(0);
        TextView tv_gift_name = layoutGiftAnimation.findViewById(R.id.tv_gift_name);
        TextView tv_name = layoutGiftAnimation.findViewById(R.id.tv_name);
        if (SessionUtil.getInstance().isLogin()) {
            tv_name.setText(gift.nickName != null ? gift.nickName : "某某");
            FrescoUtil.setImage((SimpleDraweeView) layoutGiftAnimation.findViewById(R.id.avatarIv), gift.headImage != null ? gift.headImage : "");
        }
        tv_gift_name.setText("送出" + (gift.giftName != null ? gift.giftName : ""));
        FrescoUtil.setImage((SimpleDraweeView) layoutGiftAnimation.findViewById(R.id.giftView), gift.icon != null ? gift.icon : "");
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.normal_gift);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(mAnimationListener);
        layoutGiftAnimation.setVisibility(View.VISIBLE);
        layoutGiftAnimation.startAnimation(animation);
    }

    /**
     * Plays the SVGA queue's head. A URL containing "liveGift" is read as a local file, which must
     * resolve inside the gift download directory; any other URL is decoded from the network. Both
     * use a 300x300 frame size, and every failure path goes to playException so the queue keeps
     * moving.
     */
    private synchronized void startSVGAAnimations(List<LiveSendGiftNormalMsg> gifts) {
        Log.e("test", "播放-----" + gifts.size() + "============playSvgaEnglish" + playSvgaFinish);
        if (gifts.size() <= 0) return;
        if (!playSvgaFinish) return;
        playSvgaFinish = false;
        LiveSendGiftNormalMsg gift = gifts.get(0);
        recordTime = System.currentTimeMillis();
        Log.e("test", recordTime + "开始时间");
        Log.e("test", "msg.animationUrl:" + gift.animationUrl);
        if (gift.animationUrl == null || gift.animationUrl.equals("")) {
            playException();
            Log.e("test", "msg.animationUrl:" + gift.animationUrl);
            return;
        }
        if (gift.animationUrl.contains("liveGift")) {
            File animationFile = null;
            BufferedInputStream bufferedInputStream = null;
            try {
                animationFile = new File(gift.animationUrl);
                if (!isInGiftDownloadDir(animationFile)) {
                    playException();
                    return;
                }
                bufferedInputStream = new BufferedInputStream(new FileInputStream(animationFile));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                playException();
                return;
            }
            String cacheKey = animationFile.getAbsolutePath();
            Log.e("test", "播放本地svga");
            try {
                parser.setFrameSize(300, 300);
                parser.decodeFromInputStream(bufferedInputStream, cacheKey, mParseCompletion, true);
            } catch (Exception e) {
                Log.e("test", "decodeFromInputStream:");
                playException();
            }

            Log.e("test", "字节流-------");

        } else {
            playSvgaFinish = false;
            URL url = null;
            try {
                if (gift.animationUrl == null || gift.animationUrl.equals("")) {
                    playException();
                    return;
                }
                url = new URL(gift.animationUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                playException();
                return;
            }
            Log.e("test", "播放网络svga");
            try {
                parser.setFrameSize(300, 300);
                parser.decodeFromURL(url, mParseCompletion);
            } catch (Exception e) {
                playException();
            }
            Log.e("test", "字节流======");
        }
    }


    /**
     * Compares canonical paths, which resolve ".." and links. The base gets a trailing separator
     * so that a sibling such as "giftsX" does not pass for "gifts", and a path like
     * "gifts/../x.svga" resolves outside and fails.
     */
    private boolean isInGiftDownloadDir(File file) {
        if (getContext() == null) return false;
        try {
            String base = GiftDownloadUtil.getDownloadDir(getContext()).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // 播放失败
    private void playException() {
        playSvgaFinish = true;
        if (animationQueue.size() > 0) {
            animationQueue.remove(0);
            if (animationQueue.size() > 0) {
                startSVGAAnimations(animationQueue);
            }
        }
    }


    SVGAParser parser;
    @BindView(R.id.mSVGAKninghtood)
    SVGAImageView mSVGAImage;

    @BindView(R.id.layout_gift_animation)
    RelativeLayout layoutGiftAnimation;

    long recordTime;

    /**
     * When an SVGA finishes, the player is marked free, the head removed and the next gift
     * started; at the first repeat the animation is stopped so each gift plays once.
     */
    private void setSvgaCallBack() {
        mSVGAImage.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                if (mSVGAImage.isAnimating())
                    mSVGAImage.stopAnimation();
                playSvgaFinish = true;
                Log.e("test", System.currentTimeMillis() - recordTime + "---");
                Log.e("test", "svga播放完成======");
                Log.e("test", animationQueue.size() + "播放svga礼物完成======================================");
                if (animationQueue.size() > 0) {
                    animationQueue.remove(0);
                    if (animationQueue.size() > 0) {
                        startSVGAAnimations(animationQueue);
                    } else {
                        Log.e("test", "礼物播放完毕");
                    }
                } else {
                    Log.e("test", "礼物播放完毕");
                }
            }

            @Override
            public void onRepeat() {
                if (mSVGAImage.isAnimating())
                    mSVGAImage.stopAnimation();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {
            }
        });

    }

    SVGAParser.ParseCompletion mParseCompletion;

    /**
     * A decoded animation is set on the view and started at once; a decode error skips to the next
     * gift through playException.
     */
    private void setParseCompletion() {

        mParseCompletion = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                mSVGAImage.setVideoItem(svgaVideoEntity);
                mSVGAImage.startAnimation();
                Log.e("test", (System.currentTimeMillis() - recordTime) + "动画加载时间");
            }

            @Override
            public void onError() {
                playException();
            }
        };
    }

    /**
     * When a normal gift animation ends, the player is marked free, the head removed and the next
     * one started.
     */
    Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            playNormalFinish = true;
            normalQueue.remove(0);
            if (normalQueue.size() > 0) {
                startNormalAnimations(normalQueue);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Opens a non-cancelable code prompt, only for a logged-in user. When the trimmed input equals
     * a fixed code and a push URL exists, the URL is copied to the clipboard and the app's own
     * process ends one second later; a wrong code clears the field.
     */
    private void showCopyPushPasswordDialog() {
        if (getActivity() == null) return;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pushurl_copy_password, null);
        EditText etPassword = view.findViewById(R.id.etPassword);
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyPushUrlPasswordDialog.dismiss();
            }
        });
        view.findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etPassword.getText().toString().trim().equals("201808")) {
                    if (mPushUrl == null) {
                        ToastUtil.error("推流地址为空");
                    } else {
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", mPushUrl);
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.success("已复制到粘贴板");
                        new Handler().postDelayed(new Runnable()  {
                            @Override
                            public void run() {
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        }, 1000);
                    }
                    copyPushUrlPasswordDialog.dismiss();
                } else {
                    ToastUtil.error("密码错误");
                    etPassword.setText("");
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (SessionUtil.getInstance().isLogin()) {
            copyPushUrlPasswordDialog = builder.create();
            copyPushUrlPasswordDialog.setView(view);
            copyPushUrlPasswordDialog.setCancelable(false);
            copyPushUrlPasswordDialog.setCanceledOnTouchOutside(false);
            copyPushUrlPasswordDialog.show();
        }
    }
}
