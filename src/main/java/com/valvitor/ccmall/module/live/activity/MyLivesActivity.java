/*
 * Shows the signed-in user's live-streaming profile, with counts, level badge and a darkened copy
 * of the avatar as a header background, and routes its buttons to the live-room, history, opening
 * and provider screens. onCreate reads the LiveUser passed by start() and fills the views through
 * initLiveUser. onViewClicked dispatches every tap. The provider button first asks the live-store
 * service for the verify status and branches on it. The page subscribes to EventBus for its whole
 * life, from onCreate to onDestroy, so that a successful provider payment can switch it to the
 * provider shop.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.entity.VerifyStatusEntity;
import com.valvitor.ccmall.module.live.fragment.OpeningLiveTypeSelectDialogFragment;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveStoreService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类的描述:我的直播页面
 *
 */
public class MyLivesActivity extends BaseActivity {
  /**
   * Session user read in onCreate; only its nickname is shown, and a null value closes the page
   * before anything is bound.
   */
  private User loginUser;

  /**
   * Created at the end of onCreate and used only by the provider button's verify-status request.
   */
  ILiveStoreService iLiveStoreService;

  @BindView(R.id.ivProvider)
  ImageView mIvProvider;
  @BindView(R.id.ivSwitchToShop)
  ImageView mIvSwitchToShop;

  @BindView(R.id.ivAvatarBg)
  ImageView ivAvatarBg;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.layoutTopTitle)
  FrameLayout layoutTopTitle;
  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.tvFollow)
  TextView tvFollow;
  @BindView(R.id.tvFans)
  TextView tvFans;
  @BindView(R.id.tvLikeNum)
  TextView tvLikeNum;
  @BindView(R.id.avatarIv)
  SimpleDraweeView avatarIv;
  @BindView(R.id.tvLiveLevel)
  TextView tvLiveLevel;
  /**
   * Profile passed in through the "liveUser" extra; supplies the avatar, the counts, the level
   * text and the shopkeeper flag.
   */
  private LiveUser liveUser;

  /**
   * With clearTop set, FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of
   * this page in the task instead of stacking another copy.
   */
  public static void start(Context context, LiveUser liveUser, boolean clearTop) {
    Intent intent = new Intent(context, MyLivesActivity.class);
    intent.putExtra("liveUser", liveUser);
    if (clearTop) {
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_lives);

    ButterKnife.bind(this);
    // Registration comes before the early finish() below, so onDestroy's unregister always has a
    // matching registration.
    EventBus.getDefault().register(this);
    initStatusBar();
    liveUser = (LiveUser) getIntent().getSerializableExtra("liveUser");
    loginUser = SessionUtil.getInstance().getLoginUser();
    // Without a logged-in session the page closes at once and skips initLiveUser and the service
    // setup.
    if (loginUser == null) {
      finish();
      return;
    }
    initLiveUser(liveUser, loginUser);
    // Created after the views are filled; nothing reads it until a provider click.
    iLiveStoreService = ServiceManager.getInstance().createService(ILiveStoreService.class);
  }

  private void initLiveUser(final LiveUser liveUser, User loginUser) {
    // The background load needs the view's measured size as its target size, and that size is only
    // known after layout. The listener removes itself on its first call, so the image is requested
    // once.
    ivAvatarBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        loadBg(Glide.with(MyLivesActivity.this).load(Uri.parse(liveUser.headImage)));
        ivAvatarBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
    FrescoUtil.setImageSmall(avatarIv, liveUser.headImage);
    tvName.setText(loginUser.nickname);
    // Appending "" turns the number into text, so the count is shown rather than looked up as a
    // resource id.
    tvFollow.setText(liveUser.followNum + "");
    tvFans.setText(liveUser.fansNum + "");
    tvLikeNum.setText(liveUser.likeNum + "");
    // An empty or null level string hides the badge entirely instead of showing a blank label.
    if (TextUtils.isEmpty(liveUser.liveLevelStr)) {
      tvLiveLevel.setVisibility(View.GONE);
    } else {
      tvLiveLevel.setText(liveUser.liveLevelStr);
    }
    //判断玩家成为了店铺之后
    if (liveUser.shopkeeper) {//是店铺老板
      // Shopkeepers get the switch-to-shop button and lose the provider button; other users get
      // the reverse, so exactly one of the two is visible.
      mIvProvider.setVisibility(View.GONE);
      mIvSwitchToShop.setVisibility(View.VISIBLE);
    } else {
      //不是店铺老板
      mIvProvider.setVisibility(View.VISIBLE);
      mIvSwitchToShop.setVisibility(View.GONE);
    }
  }

  private void initStatusBar() {
    Window window = getWindow();
    // Lays the content out behind the status bar; on Lollipop and later the bar is also made
    // transparent, so the header image shows through it.
    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.setStatusBarColor(Color.TRANSPARENT);
    }
  }

  private void loadBg(final RequestBuilder<Drawable> requestBuilder) {
    // Center-crops the avatar to the measured size and then runs a ColorFilterTransformation with
    // the parsed color over it. The placeholder drawable is set on the view when loading starts,
    // and the finished drawable replaces it.
    requestBuilder.apply(RequestOptions.placeholderOf(R.drawable.img_create_live_room_bg)).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
        new ColorFilterTransformation(Color.parseColor("#BA000000"))))).into(new SimpleTarget<Drawable>(ivAvatarBg.getMeasuredWidth(), ivAvatarBg.getMeasuredHeight()) {
      @Override
      public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        ivAvatarBg.setImageDrawable(resource);
      }

      @Override
      public void onLoadStarted(@Nullable Drawable placeholder) {
        ivAvatarBg.setImageDrawable(placeholder);
      }
    });
  }

  @OnClick({R.id.back, R.id.llCreateLive, R.id.ivProvider, R.id.llMyLive, R.id.llLiveNotice, R.id.llOpeningLive, R.id.ivSwitchToShop})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back://返回
        finish();
        break;
      case R.id.llCreateLive://创建直播间
        // Passes the shopkeeper flag on to the room-creation screen.
        CreatLiveRoomActivity.start(this, liveUser.shopkeeper);
        break;
      case R.id.llMyLive://我的直播间
        // The history screen is opened with false here and with true for the notice entry below.
        MyHistoryLivesActivity.start(this, false);
        break;
      case R.id.llOpeningLive://开播
        OpeningLiveTypeSelectDialogFragment.newInstance().show(getSupportFragmentManager(), "OpeningLiveTypeSelectDialogFragment");
        break;
      case R.id.llLiveNotice:
        MyHistoryLivesActivity.start(this, true);
        break;
      case R.id.ivProvider://供应商
        // Fetches the current provider application state before choosing a screen; the listener is
        // built with this activity.
        APIManager.startRequest(iLiveStoreService.getVerifyStatus(), new BaseRequestListener<VerifyStatusEntity>(this) {
          @Override
          public void onSuccess(VerifyStatusEntity result) {
            super.onSuccess(result);
//            applyForType:
//            0 - 新用户
//            1 - 审核中状态
//            2 - 已驳回
//            3 - 审核通过
            switch (result.liveStoreBean.applyForType) {
              case 0:
                ProviderApplyProtocolActivity.start(MyLivesActivity.this);
                break;
              case 1:
                ProviderApplyStatusActivity.start(MyLivesActivity.this);
                break;
              case 2:
                ProviderApplyStatusActivity.start(MyLivesActivity.this, result.liveStoreBean.mchInId, result.liveStoreBean.reason);
                break;
              case 3:
                ProviderApplySuccessActivity.start(MyLivesActivity.this);
                break;
            }
          }
        }, this);
        break;
      case R.id.ivSwitchToShop:
        // Opens the provider shop and closes this page, so going back does not return here.
        ProviderShopActivity.start(this);
        finish();
        break;
    }
  }


  // 接收申请供应商事件
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void transferHandler(EventMessage msg) {
    // Only ApplyPaySuccess is handled: like the switch-to-shop button, it opens the provider shop
    // and finishes this page. Other events are ignored.
    switch (msg.getEvent()) {
      case ApplyPaySuccess:
        ProviderShopActivity.start(MyLivesActivity.this);
        finish();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
