/*
 * Connects the views of the PlayerSkinActivity window to that activity's fields and routes their
 * clicks to its methods. The two-argument constructor finds each view under a source view, casts
 * it to the field's type, and stores it on the activity. For each view that gets a click handler,
 * it attaches a debouncing listener that calls an activity method, and it keeps the view in one of
 * this object's own fields. unbind then clears the activity's fields and detaches each stored
 * listener. The constructor must run on the UI thread after the layout is in place, and unbind may
 * run only once.
 */
package com.valvitor.ccmall.module.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGAImageView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.widgets.FloatingIv;
import com.valvitor.ccmall.shared.component.MaxHeightRecyclerView;

import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;

/**
 * Lives only between binding and unbind; all lookups happen eagerly in the constructor, so nothing
 * is looked up lazily later.
 */
public class PlayerSkinActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses null to detect a second call.
   */
  private PlayerSkinActivity target;

  /**
   * Each view field below holds a view that got a click listener, so unbind can remove it; there
   * are 27, one per listener set in the constructor.
   */
  private View view2131297372;

  private View view2131298991;

  private View view2131297476;

  private View view2131297601;

  private View view2131297472;

  private View view2131297505;

  private View view2131297506;

  private View view2131297507;

  private View view2131300143;

  private View view2131297347;

  private View view2131297419;

  private View view2131298185;

  private View view2131300051;

  private View view2131297396;

  private View view2131300132;

  private View view2131300061;

  private View view2131299957;

  private View view2131300263;

  private View view2131297460;

  private View view2131297378;

  private View view2131297430;

  private View view2131298995;

  private View view2131297397;

  private View view2131297373;

  private View view2131296999;

  private View view2131298252;

  private View view2131297449;

  @UiThread
  public PlayerSkinActivity_ViewBinding(PlayerSkinActivity target) {
    // Uses the window's decor view as the search root, so the whole window hierarchy is searched;
    // the content view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerSkinActivity_ViewBinding(final PlayerSkinActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, so each one is looked up only
    // once.
    View view;
    // Finds the view and casts it in one step, throwing IllegalStateException if the id is absent
    // or the view is of another class; the quoted text names the field in that error.
    target.floatingIv = Utils.findRequiredViewAsType(source, R.id.floatingIv, "field 'floatingIv'", FloatingIv.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", SimpleDraweeView.class);
    // Split into find then cast because this view is needed both as a field and as a listener
    // host; the cast's error names only the field.
    view = Utils.findRequiredView(source, R.id.ivCloseGoods, "field 'ivCloseGoods' and method 'onGoodsViewClicked'");
    target.ivCloseGoods = Utils.castView(view, R.id.ivCloseGoods, "field 'ivCloseGoods'", ImageView.class);
    // Keeps the view here, apart from the activity's field, so unbind can still reach it to remove
    // the listener.
    view2131297372 = view;
    // A debouncing listener ignores a click that arrives before the previous debounced click is
    // re-enabled on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, since ivCloseGoods and rlGoods both call onGoodsViewClicked
        // and only the argument tells them apart.
        target.onGoodsViewClicked(p0);
      }
    });
    // Display-only views such as this one get a field but no listener.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlGoods, "field 'rlGoods' and method 'onGoodsViewClicked'");
    target.rlGoods = Utils.castView(view, R.id.rlGoods, "field 'rlGoods'", RelativeLayout.class);
    view2131298991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsViewClicked(p0);
      }
    });
    target.tvFps = Utils.findRequiredViewAsType(source, R.id.tvFps, "field 'tvFps'", TextView.class);
    // showShareHelp takes no argument, so the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.ivShareHelp, "field 'ivShareHelp' and method 'showShareHelp'");
    target.ivShareHelp = Utils.castView(view, R.id.ivShareHelp, "field 'ivShareHelp'", ImageView.class);
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showShareHelp();
      }
    });
    // The id iv_reward_close maps to the field ivRewardClose; the names differ, so search by id
    // when tracing it in the layout.
    view = Utils.findRequiredView(source, R.id.iv_reward_close, "field 'ivRewardClose' and method 'closeReward'");
    target.ivRewardClose = Utils.castView(view, R.id.iv_reward_close, "field 'ivRewardClose'", ImageView.class);
    view2131297601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeReward();
      }
    });
    // Calls share with no argument; no other view calls share.
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'share'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view2131297472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.mLayoutTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'mLayoutTopBar'", LinearLayout.class);
    // ivUser1, ivUser2, ivUser3 and tvLiveUser all call showLiveUser with no argument, so that
    // method cannot tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.ivUser1, "field 'mIvUserOne' and method 'showLiveUser'");
    target.mIvUserOne = Utils.castView(view, R.id.ivUser1, "field 'mIvUserOne'", SimpleDraweeView.class);
    view2131297505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLiveUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUser2, "field 'mIvUserTwo' and method 'showLiveUser'");
    target.mIvUserTwo = Utils.castView(view, R.id.ivUser2, "field 'mIvUserTwo'", SimpleDraweeView.class);
    view2131297506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLiveUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUser3, "field 'mIvUserThree' and method 'showLiveUser'");
    target.mIvUserThree = Utils.castView(view, R.id.ivUser3, "field 'mIvUserThree'", SimpleDraweeView.class);
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLiveUser();
      }
    });
    // ivUser4 is bound as a field only and gets no listener, unlike the other three user images,
    // so tapping it calls nothing here.
    target.mIvUserFour = Utils.findRequiredViewAsType(source, R.id.ivUser4, "field 'mIvUserFour'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tvLiveUser, "field 'mTvLiveUser' and method 'showLiveUser'");
    target.mTvLiveUser = Utils.castView(view, R.id.tvLiveUser, "field 'mTvLiveUser'", TextView.class);
    view2131300143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLiveUser();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.mTvPopularity = Utils.findRequiredViewAsType(source, R.id.tvPopularity, "field 'mTvPopularity'", TextView.class);
    // mIvAvatar and layoutUserInfo (bound further down) both call userInfo.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'mIvAvatar' and method 'userInfo'");
    target.mIvAvatar = Utils.castView(view, R.id.ivAvatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
    // The like image calls like with no argument.
    view = Utils.findRequiredView(source, R.id.ivLike, "field 'mIvLike' and method 'like'");
    target.mIvLike = Utils.castView(view, R.id.ivLike, "field 'mIvLike'", ImageView.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    // The whole message layout is the click target for sendMessage, not a child inside it.
    view = Utils.findRequiredView(source, R.id.layoutMessage, "field 'mLayoutMessage' and method 'sendMessage'");
    target.mLayoutMessage = Utils.castView(view, R.id.layoutMessage, "field 'mLayoutMessage'", LinearLayout.class);
    view2131298185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    // mLayoutFollow gets no listener; tvFollow and ivFollow each call follow, so a tap on either
    // one has the same effect.
    target.mLayoutFollow = Utils.findRequiredViewAsType(source, R.id.layoutFollow, "field 'mLayoutFollow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'mTvFollow' and method 'follow'");
    target.mTvFollow = Utils.castView(view, R.id.tvFollow, "field 'mTvFollow'", TextView.class);
    view2131300051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFollow, "field 'mIvFollow' and method 'follow'");
    target.mIvFollow = Utils.castView(view, R.id.ivFollow, "field 'mIvFollow'", ImageView.class);
    view2131297396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    // mLayoutSelectQingXi is bound without a listener; the three text views after it are the
    // clickable options.
    target.mLayoutSelectQingXi = Utils.findRequiredViewAsType(source, R.id.layoutSelectQingXi, "field 'mLayoutSelectQingXi'", RelativeLayout.class);
    // tvLiuChang, tvGaoQing and tvChaoQing all call qingxi with the clicked view, which is how
    // qingxi tells the three options apart.
    view = Utils.findRequiredView(source, R.id.tvLiuChang, "field 'mTvLiuChang' and method 'qingxi'");
    target.mTvLiuChang = Utils.castView(view, R.id.tvLiuChang, "field 'mTvLiuChang'", TextView.class);
    view2131300132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qingxi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGaoQing, "field 'mTvGaoQing' and method 'qingxi'");
    target.mTvGaoQing = Utils.castView(view, R.id.tvGaoQing, "field 'mTvGaoQing'", TextView.class);
    view2131300061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qingxi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChaoQing, "field 'mTvChaoQing' and method 'qingxi'");
    target.mTvChaoQing = Utils.castView(view, R.id.tvChaoQing, "field 'mTvChaoQing'", TextView.class);
    view2131299957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qingxi(p0);
      }
    });
    // tvQingXi calls showQingXi instead, a separate method from qingxi used by the three options
    // above.
    view = Utils.findRequiredView(source, R.id.tvQingXi, "field 'mTvQingXi' and method 'showQingXi'");
    target.mTvQingXi = Utils.castView(view, R.id.tvQingXi, "field 'mTvQingXi'", TextView.class);
    view2131300263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQingXi();
      }
    });
    // The layout id recyclerView is bound to mMessageRecyclerView and must be a
    // MaxHeightRecyclerView, or the cast throws.
    target.mMessageRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mMessageRecyclerView'", MaxHeightRecyclerView.class);
    // Calls redList with no argument.
    view = Utils.findRequiredView(source, R.id.ivRedList, "field 'mIvRedList' and method 'redList'");
    target.mIvRedList = Utils.castView(view, R.id.ivRedList, "field 'mIvRedList'", ImageView.class);
    view2131297460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redList();
      }
    });
    // Bound as a plain View, so no cast is checked.
    target.mViewMoreLine = Utils.findRequiredView(source, R.id.viewMoreLine, "field 'mViewMoreLine'");
    // Calls showCouponList; mIvCouponList is bound right after mViewMoreLine.
    view = Utils.findRequiredView(source, R.id.ivCouponList, "field 'mIvCouponList' and method 'showCouponList'");
    target.mIvCouponList = Utils.castView(view, R.id.ivCouponList, "field 'mIvCouponList'", ImageView.class);
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCouponList();
      }
    });
    // The id rv_selections maps to mRecycler, and refresh maps to refreshLayout on the next line.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_selections, "field 'mRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", HorizontalRefreshLayout.class);
    // Calls more with no argument.
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'mIvMore' and method 'more'");
    target.mIvMore = Utils.castView(view, R.id.ivMore, "field 'mIvMore'", ImageView.class);
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    // spacer is bound as a plain View with no listener.
    target.spacer = Utils.findRequiredView(source, R.id.spacer, "field 'spacer'");
    // A tap on the rlNoLogin layout calls goLogin.
    view = Utils.findRequiredView(source, R.id.rlNoLogin, "field 'rlNoLogin' and method 'goLogin'");
    target.rlNoLogin = Utils.castView(view, R.id.rlNoLogin, "field 'rlNoLogin'", RelativeLayout.class);
    view2131298995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    // The id mSVGAKninghtood is bound to mSVGAImage, which must be an SVGAImageView.
    target.mSVGAImage = Utils.findRequiredViewAsType(source, R.id.mSVGAKninghtood, "field 'mSVGAImage'", SVGAImageView.class);
    target.layoutGiftAnimation = Utils.findRequiredViewAsType(source, R.id.layout_gift_animation, "field 'layoutGiftAnimation'", RelativeLayout.class);
    // Calls giveGift with no argument.
    view = Utils.findRequiredView(source, R.id.ivGift, "field 'ivGift' and method 'giveGift'");
    target.ivGift = Utils.castView(view, R.id.ivGift, "field 'ivGift'", ImageView.class);
    view2131297397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giveGift();
      }
    });
    // Only the method is bound here and no field, so this object holds the only reference to the
    // view; ivCloseLive and flCloseLive both call closeLive.
    view = Utils.findRequiredView(source, R.id.ivCloseLive, "method 'closeLive'");
    view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.flCloseLive, "method 'closeLive'");
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeLive();
      }
    });
    // Second route to userInfo besides mIvAvatar; the layout itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.layoutUserInfo, "method 'userInfo'");
    view2131298252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
    // ivProduct calls the method proudct, named exactly as shown; renaming it on the activity must
    // also change this call.
    view = Utils.findRequiredView(source, R.id.ivProduct, "method 'proudct'");
    view2131297449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proudct();
      }
    });
  }

  /**
   * Must run once, after the constructor has returned; callers that override it must call this
   * version, since it is marked CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    PlayerSkinActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if a later step throws, a repeat call still fails
    // here.
    this.target = null;

    // Sets every field the constructor assigned back to null; activity code that touches these
    // views after unbind will see null.
    target.floatingIv = null;
    target.ivGoods = null;
    target.ivCloseGoods = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.rlGoods = null;
    target.tvFps = null;
    target.ivShareHelp = null;
    target.ivRewardClose = null;
    target.ivShare = null;
    target.mLayoutTopBar = null;
    target.mIvUserOne = null;
    target.mIvUserTwo = null;
    target.mIvUserThree = null;
    target.mIvUserFour = null;
    target.mTvLiveUser = null;
    target.tvName = null;
    target.mTvPopularity = null;
    target.mIvAvatar = null;
    target.mIvLike = null;
    target.mLayoutMessage = null;
    target.mLayoutFollow = null;
    target.mTvFollow = null;
    target.mIvFollow = null;
    target.mLayoutSelectQingXi = null;
    target.mTvLiuChang = null;
    target.mTvGaoQing = null;
    target.mTvChaoQing = null;
    target.mTvQingXi = null;
    target.mMessageRecyclerView = null;
    target.mIvRedList = null;
    target.mViewMoreLine = null;
    target.mIvCouponList = null;
    target.mRecycler = null;
    target.refreshLayout = null;
    target.mIvMore = null;
    target.spacer = null;
    target.rlNoLogin = null;
    target.mSVGAImage = null;
    target.layoutGiftAnimation = null;
    target.ivGift = null;

    // The listeners capture the activity, so removing them from each stored view drops the
    // references from those views back to it; each field is then nulled so this object releases
    // the view too.
    view2131297372.setOnClickListener(null);
    view2131297372 = null;
    view2131298991.setOnClickListener(null);
    view2131298991 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131297505.setOnClickListener(null);
    view2131297505 = null;
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
    view2131297507.setOnClickListener(null);
    view2131297507 = null;
    view2131300143.setOnClickListener(null);
    view2131300143 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131298185.setOnClickListener(null);
    view2131298185 = null;
    view2131300051.setOnClickListener(null);
    view2131300051 = null;
    view2131297396.setOnClickListener(null);
    view2131297396 = null;
    view2131300132.setOnClickListener(null);
    view2131300132 = null;
    view2131300061.setOnClickListener(null);
    view2131300061 = null;
    view2131299957.setOnClickListener(null);
    view2131299957 = null;
    view2131300263.setOnClickListener(null);
    view2131300263 = null;
    view2131297460.setOnClickListener(null);
    view2131297460 = null;
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131298995.setOnClickListener(null);
    view2131298995 = null;
    view2131297397.setOnClickListener(null);
    view2131297397 = null;
    // ivCloseLive, flCloseLive, layoutUserInfo and ivProduct have no activity field, so these
    // stored views are the only way to detach their listeners.
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
    view2131298252.setOnClickListener(null);
    view2131298252 = null;
    view2131297449.setOnClickListener(null);
    view2131297449 = null;
  }
}
