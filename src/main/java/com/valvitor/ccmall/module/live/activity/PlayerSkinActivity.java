/*
 * Runs the viewer side of a live room. onCreate reads the LiveRoom from the intent, fires four
 * independent requests (room, anchor profile, audience list, explained product) and joins the
 * room's chat through LiveManager after registering mChatHandler with ChatroomKit. Chat messages
 * for this live reach mChatHandler and become chat rows, audience reloads, product reloads, red
 * packet and coupon icons, or a jump to LiveEndActivity when the live ends. The public methods
 * cover the room's actions such as sharing, liking, following, sending messages, picking quality
 * and opening lists; onDestroy removes the handler and quits the chat room.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.valvitor.ccmall.module.live.LiveManager;
import com.valvitor.ccmall.module.live.adapter.LiveChatMessageAdapter;
import com.valvitor.ccmall.module.live.adapter.LiveHorizontalUserAdapter;
import com.valvitor.ccmall.module.live.widgets.FloatingIv;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.LiveMessage;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.MaxHeightRecyclerView;
import com.valvitor.ccmall.shared.component.dialog.LiveCouponListDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveProductDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveRedListDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveRedOpenDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveSendMessageDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveShareDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveUserDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveUserInfoDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.message.ChatroomCouponMessage;
import com.valvitor.ccmall.shared.message.ChatroomEndMessage;
import com.valvitor.ccmall.shared.message.ChatroomRedMessage;
import com.valvitor.ccmall.shared.message.ChatroomSendGiftMessage;
import com.valvitor.ccmall.shared.message.ChatroomTextMessage;
import com.valvitor.ccmall.shared.message.ChatroomWelcomeMessage;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.ChatroomKit;
import com.valvitor.ccmall.shared.util.EventUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;

/**
 * 观众的直播间：主播信息、观众、聊天、讲解中的商品、红包和优惠券。进入时加入直播间的聊天室，
 * 主播结束直播时转到直播结束页。
 */
public class PlayerSkinActivity extends BaseActivity {
    FloatingIv floatingIv;
    SimpleDraweeView ivGoods;
    ImageView ivCloseGoods;
    TextView tvGoodsName;
    TextView tvPrice;
    RelativeLayout rlGoods;
    TextView tvFps;
    ImageView ivShareHelp;
    ImageView ivRewardClose;
    ImageView ivShare;
    LinearLayout mLayoutTopBar;
    SimpleDraweeView mIvUserOne;
    SimpleDraweeView mIvUserTwo;
    SimpleDraweeView mIvUserThree;
    SimpleDraweeView mIvUserFour;
    TextView mTvLiveUser;
    TextView tvName;
    TextView mTvPopularity;
    SimpleDraweeView mIvAvatar;
    ImageView mIvLike;
    LinearLayout mLayoutMessage;
    LinearLayout mLayoutFollow;
    TextView mTvFollow;
    ImageView mIvFollow;
    RelativeLayout mLayoutSelectQingXi;
    TextView mTvLiuChang;
    TextView mTvGaoQing;
    TextView mTvChaoQing;
    TextView mTvQingXi;
    MaxHeightRecyclerView mMessageRecyclerView;
    ImageView mIvRedList;
    View mViewMoreLine;
    ImageView mIvCouponList;
    RecyclerView mRecycler;
    HorizontalRefreshLayout refreshLayout;
    ImageView mIvMore;
    View spacer;
    RelativeLayout rlNoLogin;
    SVGAImageView mSVGAImage;
    RelativeLayout layoutGiftAnimation;
    ImageView ivGift;

    /**
     * Built once per activity and shared by every request below.
     */
    private final ILiveService mLiveService = ServiceManager.getInstance().createService(ILiveService.class);
    private final LiveChatMessageAdapter mMessageAdapter = new LiveChatMessageAdapter();
    private final LiveHorizontalUserAdapter mUserAdapter = new LiveHorizontalUserAdapter();
    /**
     * Starts as the intent's copy and is replaced by the server's copy when loadRoom succeeds.
     * share, follow and the end message read whichever copy is current.
     */
    private LiveRoom mLiveRoom;
    private String mLiveId;
    /**
     * Null until loadAnchor succeeds. Before then the red packet list, coupon list and profile
     * dialog do nothing, and the red packet open dialog receives null.
     */
    private LiveUser mLiveUser;
    /**
     * Set only when a product is being explained. A tap on the goods bar opens product detail only
     * when this is non-empty.
     */
    private String mSkuId;
    /**
     * Local follow state. It is false on entry, and each successful follow request flips it.
     */
    private boolean mFollowed;
    /**
     * Set true right after the join call rather than when the join succeeds, so onDestroy quits
     * the chat room whenever joinChat has run.
     */
    private boolean mJoined;
    private LiveProductDialog mProductDialog;
    private LiveSendMessageDialog mSendMessageDialog;

    /**
     * Created while the activity is constructed, so it runs on the main thread and can touch
     * views. It ignores any message whose obj is not a RongIM Message.
     */
    private final Handler mChatHandler = new Handler(msg -> {
        if (msg.obj instanceof Message) {
            onChatMessage((Message) msg.obj);
        }
        return true;
    });

    public static void start(Context context, LiveRoom liveRoom) {
        Intent intent = new Intent(context, PlayerSkinActivity.class);
        intent.putExtra("liveRoom", liveRoom);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_skin);
        ButterKnife.bind(this);
        mLiveRoom = (LiveRoom) getIntent().getSerializableExtra("liveRoom");
        // Without a room there is no live id, so the page closes before any request or chat join.
        if (mLiveRoom == null) {
            finish();
            return;
        }
        mLiveId = mLiveRoom.liveId;
        tvName.setText(mLiveRoom.nickName);
        mMessageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMessageRecyclerView.setAdapter(mMessageAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecycler.setAdapter(mUserAdapter);
        mTvGaoQing.setSelected(true);
        // rlNoLogin is visible only when nobody is logged in.
        rlNoLogin.setVisibility(SessionUtil.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        // The requests run in parallel and can answer in any order, so tvName ends up with
        // whichever of loadRoom and loadAnchor answers last. mLiveRoom must already be set here
        // because loadAnchor reads its memberId.
        loadRoom();
        loadAnchor();
        loadAudience();
        getLiveSku();
        joinChat();
    }

    @Override
    protected void onDestroy() {
        // The handler is removed first, so no chat message reaches this page while it is being
        // torn down.
        ChatroomKit.removeEventHandler(mChatHandler);
        if (mJoined) {
            // Both callbacks are empty because the page is closing either way, so a failed quit is
            // ignored.
            ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
        super.onDestroy();
    }

    private void joinChat() {
        // Adding the handler before joining means it is already in place when the room's first
        // messages arrive.
        ChatroomKit.addEventHandler(mChatHandler);
        User user = SessionUtil.getInstance().getLoginUser();
        // Visitors join as "游客" with an empty avatar, and LiveManager.joinChatRoom then uses the
        // device id as their chat id.
        String nickName = user != null ? user.nickname : "游客";
        String avatar = user != null ? user.avatar : "";
        // userTotal 0 goes into the welcome this page sends after joining; isRejoin false is what
        // makes that welcome go out.
        LiveManager.joinChatRoom(this, mLiveId, nickName, avatar, 0, false);
        mJoined = true;
    }

    private void loadRoom() {
        APIManager.startRequest(mLiveService.getLive(mLiveId, 0), new BaseRequestListener<LiveRoom>() {
            @Override
            public void onSuccess(LiveRoom result) {
                mLiveRoom = result;
                tvName.setText(result.nickName);
            }
        }, this);
    }

    private void loadAnchor() {
        APIManager.startRequest(mLiveService.getLiveUserInfo(mLiveRoom.memberId), new BaseRequestListener<LiveUser>() {
            @Override
            public void onSuccess(LiveUser result) {
                mLiveUser = result;
                FrescoUtil.setImage(mIvAvatar, result.headImage);
                tvName.setText(result.nickName);
            }
        }, this);
    }

    private void loadAudience() {
        // Fills the avatar strip with result.list and mTvLiveUser with result.total. It runs again
        // on every welcome message, so the count follows new arrivals.
        APIManager.startRequest(mLiveService.getLiveAudienceList(mLiveId, 1, 5),
                new BaseRequestListener<PaginationEntity<LiveUser, Object>>() {
                    @Override
                    public void onSuccess(PaginationEntity<LiveUser, Object> result) {
                        mUserAdapter.setNewData(result.list);
                        mTvLiveUser.setText(String.valueOf(result.total));
                    }
                }, this);
    }

    private void getLiveSku() {
        APIManager.startRequest(mLiveService.getLiveSku(mLiveId), new BaseRequestListener<SkuInfo>() {
            @Override
            public void onSuccess(SkuInfo skuInfo) {
                // A null SKU or an empty skuId means nothing is being explained, so the bar is
                // hidden. mSkuId keeps its old value in that case.
                if (skuInfo == null || TextUtils.isEmpty(skuInfo.skuId)) {
                    rlGoods.setVisibility(View.GONE);
                    return;
                }
                mSkuId = skuInfo.skuId;
                rlGoods.setVisibility(View.VISIBLE);
                // productType 0 reads pictUrl, title and reservePrice with a ￥ prefix. Any other
                // type reads thumb, name and retailPrice, which MoneyUtil formats.
                FrescoUtil.setImageSmall(ivGoods, skuInfo.productType == 0 ? skuInfo.pictUrl : skuInfo.thumb);
                tvGoodsName.setText(skuInfo.productType == 0 ? skuInfo.title : skuInfo.name);
                tvPrice.setText(skuInfo.productType == 0 ? "￥" + skuInfo.reservePrice : MoneyUtil.centToYuan¥Str(skuInfo.retailPrice));
            }

            // Because this override is empty, a failed request leaves the goods bar as it was.
            @Override
            public void onError(Throwable e) {
            }
        }, this);
    }

    private void onChatMessage(Message msg) {
        // Messages with no target id, or with a target id other than this live's id, are dropped.
        if (msg.getTargetId() == null || !msg.getTargetId().equals(mLiveId)) {
            return;
        }
        LiveMessage row = new LiveMessage();
        row.memberId = msg.getSenderUserId();
        // The content checks run in this order and at most one branch runs per message; any other
        // type is ignored.
        if (msg.getContent() instanceof ChatroomTextMessage) {
            ChatroomTextMessage text = (ChatroomTextMessage) msg.getContent();
            row.name = text.getNickName();
            row.headImage = text.getHeadImage();
            row.content = text.getContent();
            addMessage(row);
        } else if (msg.getContent() instanceof ChatroomWelcomeMessage) {
            ChatroomWelcomeMessage welcome = (ChatroomWelcomeMessage) msg.getContent();
            row.name = welcome.getNickName();
            row.isWelcome = true;
            row.content = "进入房间";
            addMessage(row);
            // A welcome means someone entered, so the audience strip and count are reloaded.
            loadAudience();
        } else if (msg.getContent() instanceof ChatroomSendGiftMessage) {
            ChatroomSendGiftMessage gift = (ChatroomSendGiftMessage) msg.getContent();
            row.name = gift.getNickName();
            row.content = "送出" + gift.getGiftName();
            row.giftIcon = gift.getGiftIcon();
            row.sendGift = true;
            addMessage(row);
        } else if ("CCM:Chatroom:Goods:Explain".equals(msg.getObjectName())) {
            getLiveSku();
            if (mProductDialog != null && mProductDialog.isShowing()) {
                mProductDialog.getLiveSkus(true);
            }
        } else if (msg.getContent() instanceof ChatroomRedMessage) {
            // The red packet icon stays visible from now on. Only logged-in viewers get the open
            // dialog, which receives mLiveUser even if it is still null.
            mIvRedList.setVisibility(View.VISIBLE);
            if (SessionUtil.getInstance().isLogin()) {
                new LiveRedOpenDialog(this, mLiveId, ((ChatroomRedMessage) msg.getContent()).getRedId(), mLiveUser).show();
            }
        } else if (msg.getContent() instanceof ChatroomCouponMessage) {
            mIvCouponList.setVisibility(View.VISIBLE);
        } else if (msg.getContent() instanceof ChatroomEndMessage) {
            // The audience number passed is the row count of the avatar strip, not the total shown
            // in mTvLiveUser. Without a loaded profile, the end page gets an empty avatar and the
            // room's nickName. finish follows so back does not return to the ended room.
            LiveManager.toLiveEnd(this, mLiveId, mLiveUser != null ? mLiveUser.headImage : "",
                    mLiveUser != null ? mLiveUser.nickName : mLiveRoom.nickName, true, mUserAdapter.getData().size(), false);
            finish();
        }
    }

    private void addMessage(LiveMessage row) {
        mMessageAdapter.addData(row);
        // After addData the list has at least one row, so size minus one is always the index of
        // the newest message.
        mMessageRecyclerView.scrollToPosition(mMessageAdapter.getData().size() - 1);
    }

    public void onGoodsViewClicked(View view) {
        // The close icon only hides the bar. Any other goods view opens product detail for mSkuId
        // with this live's id, once a product has been loaded.
        if (view.getId() == R.id.ivCloseGoods) {
            rlGoods.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mSkuId)) {
            EventUtil.viewProductDetail(this, mSkuId, false, "", mLiveId);
        }
    }

    public void showShareHelp() {
        ToastUtil.success("分享直播间给好友，好友下单你也有收益");
    }

    public void closeReward() {
        ivShareHelp.setVisibility(View.GONE);
        ivRewardClose.setVisibility(View.GONE);
    }

    public void share() {
        // Needs a login and a loaded room. The room title is passed as both title and text, and
        // liveImage is passed twice, along with the user's invitationCode.
        if (!UiUtils.checkUserLogin(this) || mLiveRoom == null) {
            return;
        }
        User user = SessionUtil.getInstance().getLoginUser();
        new LiveShareDialog(this, mLiveRoom.title, mLiveRoom.title, mLiveRoom.liveImage, mLiveId,
                user.invitationCode, mLiveRoom.nickName, mLiveRoom.liveImage, 1).show();
    }

    public void showLiveUser() {
        new LiveUserDialog(this, mLiveId).show();
    }

    public void userInfo() {
        if (mLiveUser != null) {
            LiveUserInfoDialog dialog = new LiveUserInfoDialog(this, mLiveUser);
            dialog.show();
            dialog.setLiveUser(mLiveUser);
        }
    }

    public void like() {
        if (!UiUtils.checkUserLogin(this)) {
            return;
        }
        // Success marks the like icon selected. Nothing here clears it again.
        APIManager.startRequest(mLiveService.addLike(mLiveId), new BaseRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                mIvLike.setSelected(true);
            }
        }, this);
    }

    public void sendMessage() {
        if (!UiUtils.checkUserLogin(this)) {
            return;
        }
        if (mSendMessageDialog == null) {
            final User user = SessionUtil.getInstance().getLoginUser();
            // The dialog is built once and reused. The user is read at that moment, so every later
            // send carries that user's nickname and avatar.
            mSendMessageDialog = new LiveSendMessageDialog(this).setSubmitListener(content -> {
                // Blank or whitespace-only input keeps the dialog open and sends nothing.
                // Otherwise the dialog closes and the untrimmed text is sent.
                if (TextUtils.isEmpty(content.trim())) {
                    return;
                }
                mSendMessageDialog.dismiss();
                ChatroomTextMessage message = new ChatroomTextMessage();
                message.setContent(content);
                message.setNickName(user.nickname);
                message.setHeadImage(user.avatar);
                ChatroomKit.sendMessage(message, true);
            });
        }
        mSendMessageDialog.show("发送", "");
    }

    public void follow() {
        if (!UiUtils.checkUserLogin(this) || mLiveRoom == null) {
            return;
        }
        // Asks for the opposite of the local state, 1 to follow and 0 to unfollow. The state,
        // label and icon change only on success, so a failed request leaves them as they were.
        final boolean follow = !mFollowed;
        APIManager.startRequest(mLiveService.followAnchor(mLiveRoom.memberId, follow ? 1 : 0), new BaseRequestListener<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                mFollowed = follow;
                mTvFollow.setText(follow ? "已关注" : "关注");
                mIvFollow.setSelected(follow);
            }
        }, this);
    }

    public void qingxi(View view) {
        // The tapped option becomes the only selected one of the three, its text is copied to
        // mTvQingXi, and the picker closes. Only these views change here.
        mTvLiuChang.setSelected(view.getId() == R.id.tvLiuChang);
        mTvGaoQing.setSelected(view.getId() == R.id.tvGaoQing);
        mTvChaoQing.setSelected(view.getId() == R.id.tvChaoQing);
        mTvQingXi.setText(((TextView) view).getText());
        mLayoutSelectQingXi.setVisibility(View.GONE);
    }

    public void showQingXi() {
        // Toggles the picker: VISIBLE becomes GONE, and any other state becomes VISIBLE.
        mLayoutSelectQingXi.setVisibility(mLayoutSelectQingXi.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void redList() {
        // Both lists need the anchor's profile, so they are skipped until loadAnchor has
        // succeeded.
        if (mLiveUser != null) {
            new LiveRedListDialog(this, mLiveId, 1, mLiveUser).show();
        }
    }

    public void showCouponList() {
        if (mLiveUser != null) {
            new LiveCouponListDialog(this, mLiveId, mLiveUser, LiveCouponListDialog.COUPON_PUSH + 1).show();
        }
    }

    public void more() {
        showQingXi();
    }

    public void goLogin() {
        // Login is requested by posting an EventBus event rather than by starting a screen here.
        EventBus.getDefault().post(new EventMessage(Event.goToLogin));
    }

    public void giveGift() {
        ToastUtil.error("暂无可赠送的礼物");
    }

    public void closeLive() {
        // Finishing leads to onDestroy, which removes the handler and quits the chat room.
        finish();
    }

    public void proudct() {
        // Created on first use and kept, so onChatMessage can refresh its list while it is
        // showing.
        if (mProductDialog == null) {
            mProductDialog = new LiveProductDialog(this, mLiveId, true);
        }
        mProductDialog.show();
    }
}
