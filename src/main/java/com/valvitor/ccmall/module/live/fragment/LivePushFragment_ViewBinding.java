/*
 * Connects a LivePushFragment to its layout. The constructor finds each view by id under the given
 * root view and casts it, storing it in the matching fragment field. On clickable views it
 * installs a debouncing listener that calls a fragment handler. Views that only need a handler are
 * kept in this object's view_ fields and never reach the fragment. unbind undoes all of this
 * exactly once: it drops the fragment reference, nulls every fragment field set here and detaches
 * each listener.
 */
package com.valvitor.ccmall.module.live.fragment;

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
import com.valvitor.ccmall.shared.component.MaxHeightRecyclerView;
import com.valvitor.ccmall.shared.component.live.CameraPreviewFrameView;
import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;

/**
 * Binds the views of a LivePushFragment to its fields and click handlers.
 */
public class LivePushFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind call is detected.
   */
  private LivePushFragment target;

  /**
   * One field per view that got a click listener, kept so unbind can detach it; views bound only
   * to a fragment field have no entry here.
   */
  private View view_llGoods;
  private View view_ivCloseGoods;
  private View view_tvMore;
  private View view_ivCamera;
  private View view_ivClose;
  private View view_ivStartLive;
  private View view_tvLiuChang;
  private View view_tvGaoQing;
  private View view_tvChaoQing;
  private View view_tvShare;
  private View view_ivPeopleList;
  private View view_llLiveUser1;
  private View view_llLiveUser2;
  private View view_llLiveUser3;
  private View view_ivFinish;
  private View view_ivAvatar;
  private View view_tvName;
  private View view_llLiveProduct;
  private View view_ivLiveProduct;
  private View view_tvGift;
  private View view_ivRedList;
  private View view_ivCouponList;
  private View view_tvSend;
  private View view_tvLvJing;
  private View view_tvMeiYan;

  /**
   * Every lookup is required. A missing id or a view of the wrong class makes the ButterKnife
   * Utils helpers throw, and the quoted description names the field or method in the error, so the
   * layout must contain all of these ids.
   */
  @UiThread
  public LivePushFragment_ViewBinding(final LivePushFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs a listener, whether or not it also gets a
    // fragment field.
    View view;
    // findRequiredViewAsType finds and casts in one step; its description string is used only to
    // build the error message.
    target.mCameraPreviewFrameView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'mCameraPreviewFrameView'", CameraPreviewFrameView.class);
    target.tv_track_text = Utils.findRequiredViewAsType(source, R.id.tv_track_text, "field 'tv_track_text'", TextView.class);
    target.mLayoutStartLive = Utils.findRequiredViewAsType(source, R.id.layoutStartLive, "field 'mLayoutStartLive'", LinearLayout.class);
    target.mLayoutStart = Utils.findRequiredViewAsType(source, R.id.layoutStart, "field 'mLayoutStart'", RelativeLayout.class);
    target.mLayoutLiveing = Utils.findRequiredViewAsType(source, R.id.layoutLiveing, "field 'mLayoutLiveing'", RelativeLayout.class);
    target.mTvQingXi = Utils.findRequiredViewAsType(source, R.id.tvQingXi, "field 'mTvQingXi'", TextView.class);
    // All three quality labels call qingxi with the clicked view as the only argument, so that
    // view is the only thing that tells the taps apart.
    view = Utils.findRequiredView(source, R.id.tvGaoQing, "field 'mTvGaoQing' and method 'qingxi'");
    // The raw view is cast on its own here because the same object is also kept in view_tvGaoQing
    // for unbind.
    target.mTvGaoQing = Utils.castView(view, R.id.tvGaoQing, "field 'mTvGaoQing'", TextView.class);
    view_tvGaoQing = view;
    // After one click is accepted, clicks on any debounced view are ignored until a re-enable task
    // posted to the main looper runs, so a fast double tap reaches a handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, the same object stored in view_tvGaoQing.
        target.qingxi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLiuChang, "field 'mTvLiuChang' and method 'qingxi'");
    target.mTvLiuChang = Utils.castView(view, R.id.tvLiuChang, "field 'mTvLiuChang'", TextView.class);
    view_tvLiuChang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qingxi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChaoQing, "field 'mTvChaoQing' and method 'qingxi'");
    target.mTvChaoQing = Utils.castView(view, R.id.tvChaoQing, "field 'mTvChaoQing'", TextView.class);
    view_tvChaoQing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qingxi(p0);
      }
    });
    // Bound to a fragment field with no listener; these appear again only in the null-out list of
    // unbind.
    target.mViewMoreLine = Utils.findRequiredViewAsType(source, R.id.viewMoreLine, "field 'mViewMoreLine'", View.class);
    target.mTvLiveUser = Utils.findRequiredViewAsType(source, R.id.tvLiveUser, "field 'mTvLiveUser'", TextView.class);
    // The avatar and the name label further down both call userInfo, which takes no argument, so
    // the two taps behave the same.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'mIvAvatar' and method 'userInfo'");
    target.mIvAvatar = Utils.castView(view, R.id.ivAvatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    view_ivAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
    target.mTvPopularity = Utils.findRequiredViewAsType(source, R.id.tvPopularity, "field 'mTvPopularity'", TextView.class);
    target.mIvUserFour = Utils.findRequiredViewAsType(source, R.id.ivUser4, "field 'mIvUserFour'", SimpleDraweeView.class);
    target.mIvUserThree = Utils.findRequiredViewAsType(source, R.id.ivUser3, "field 'mIvUserThree'", SimpleDraweeView.class);
    target.mIvUserTwo = Utils.findRequiredViewAsType(source, R.id.ivUser2, "field 'mIvUserTwo'", SimpleDraweeView.class);
    target.mIvUserOne = Utils.findRequiredViewAsType(source, R.id.ivUser1, "field 'mIvUserOne'", SimpleDraweeView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", LinearLayout.class);
    // The cast is to the app's MaxHeightRecyclerView, so it fails if the layout puts a plain
    // RecyclerView under this id.
    target.mMessageRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewMessage, "field 'mMessageRecyclerView'", MaxHeightRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivCouponList, "field 'mIvCouponList' and method 'showCouponList'");
    target.mIvCouponList = Utils.castView(view, R.id.ivCouponList, "field 'mIvCouponList'", ImageView.class);
    view_ivCouponList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCouponList();
      }
    });
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", SimpleDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // The goods card and its close icon both call onGoodsViewClicked with the clicked view, so the
    // view argument is the only difference between the two taps.
    view = Utils.findRequiredView(source, R.id.ivCloseGoods, "field 'ivCloseGoods' and method 'onGoodsViewClicked'");
    target.ivCloseGoods = Utils.castView(view, R.id.ivCloseGoods, "field 'ivCloseGoods'", ImageView.class);
    view_ivCloseGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGoods, "field 'llGoods' and method 'onGoodsViewClicked'");
    target.llGoods = Utils.castView(view, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
    view_llGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'userInfo'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    view_tvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
    target.tvFps = Utils.findRequiredViewAsType(source, R.id.tvFps, "field 'tvFps'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", HorizontalRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_selections, "field 'mRecycler'", RecyclerView.class);
    target.mSVGAImage = Utils.findRequiredViewAsType(source, R.id.mSVGAKninghtood, "field 'mSVGAImage'", SVGAImageView.class);
    target.layoutGiftAnimation = Utils.findRequiredViewAsType(source, R.id.layout_gift_animation, "field 'layoutGiftAnimation'", RelativeLayout.class);
    // From here on each view gets only a handler: it is found but never cast or stored in the
    // fragment. It is still required, so removing it from the layout throws here even though
    // nothing else refers to it.
    view = Utils.findRequiredView(source, R.id.tvMore, "method 'more'");
    view_tvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCamera, "method 'camera'");
    view_ivCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camera();
      }
    });
    // ivClose calls close and ivFinish further down calls closeLive; these are separate handlers
    // on separate views.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'close'");
    view_ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivStartLive, "method 'startLive'");
    view_ivStartLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLive();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'share'");
    view_tvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // Four views open the viewer list: the people icon and the three llLiveUser rows all call
    // showLiveUser.
    view = Utils.findRequiredView(source, R.id.ivPeopleList, "method 'showLiveUser'");
    view_ivPeopleList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLiveUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLiveUser1, "method 'showLiveUser'");
    view_llLiveUser1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLiveUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLiveUser2, "method 'showLiveUser'");
    view_llLiveUser2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLiveUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLiveUser3, "method 'showLiveUser'");
    view_llLiveUser3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLiveUser();
      }
    });
    // ivFinish is the only view wired to closeLive.
    view = Utils.findRequiredView(source, R.id.ivFinish, "method 'closeLive'");
    view_ivFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeLive();
      }
    });
    // Both product views call proudct; renaming that fragment method means changing both calls
    // here.
    view = Utils.findRequiredView(source, R.id.llLiveProduct, "method 'proudct'");
    view_llLiveProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proudct();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLiveProduct, "method 'proudct'");
    view_ivLiveProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proudct();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGift, "method 'gift'");
    view_tvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gift();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRedList, "method 'showRedListDialog'");
    view_ivRedList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRedListDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSend, "method 'sendMessage'");
    view_tvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    // Like every handler here except qingxi and onGoodsViewClicked, lvjing and meiyan get no view
    // argument.
    view = Utils.findRequiredView(source, R.id.tvLvJing, "method 'lvjing'");
    view_tvLvJing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lvjing();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMeiYan, "method 'meiyan'");
    view_tvMeiYan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meiyan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePushFragment target = this.target;
    // A second call finds target null and throws rather than doing nothing, so unbind must be
    // called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so even a failure partway through leaves this binding
    // marked as used.
    this.target = null;

    // After this, any fragment code that reads these fields sees null instead of a view.
    target.mCameraPreviewFrameView = null;
    target.tv_track_text = null;
    target.mLayoutStartLive = null;
    target.mLayoutStart = null;
    target.mLayoutLiveing = null;
    target.mTvQingXi = null;
    target.mTvGaoQing = null;
    target.mTvLiuChang = null;
    target.mTvChaoQing = null;
    target.mViewMoreLine = null;
    target.mTvLiveUser = null;
    target.mIvAvatar = null;
    target.mTvPopularity = null;
    target.mIvUserFour = null;
    target.mIvUserThree = null;
    target.mIvUserTwo = null;
    target.mIvUserOne = null;
    target.mLayoutBottom = null;
    target.mMessageRecyclerView = null;
    target.mIvCouponList = null;
    target.ivGoods = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.ivCloseGoods = null;
    target.llGoods = null;
    target.tvName = null;
    target.tvFps = null;
    target.refreshLayout = null;
    target.mRecycler = null;
    target.mSVGAImage = null;
    target.layoutGiftAnimation = null;

    // Each listener is removed and its view reference dropped, so the view tree no longer holds a
    // listener that captures the fragment.
    view_llGoods.setOnClickListener(null);
    view_llGoods = null;
    view_ivCloseGoods.setOnClickListener(null);
    view_ivCloseGoods = null;
    view_tvMore.setOnClickListener(null);
    view_tvMore = null;
    view_ivCamera.setOnClickListener(null);
    view_ivCamera = null;
    view_ivClose.setOnClickListener(null);
    view_ivClose = null;
    view_ivStartLive.setOnClickListener(null);
    view_ivStartLive = null;
    view_tvLiuChang.setOnClickListener(null);
    view_tvLiuChang = null;
    view_tvGaoQing.setOnClickListener(null);
    view_tvGaoQing = null;
    view_tvChaoQing.setOnClickListener(null);
    view_tvChaoQing = null;
    view_tvShare.setOnClickListener(null);
    view_tvShare = null;
    view_ivPeopleList.setOnClickListener(null);
    view_ivPeopleList = null;
    view_llLiveUser1.setOnClickListener(null);
    view_llLiveUser1 = null;
    view_llLiveUser2.setOnClickListener(null);
    view_llLiveUser2 = null;
    view_llLiveUser3.setOnClickListener(null);
    view_llLiveUser3 = null;
    view_ivFinish.setOnClickListener(null);
    view_ivFinish = null;
    view_ivAvatar.setOnClickListener(null);
    view_ivAvatar = null;
    view_tvName.setOnClickListener(null);
    view_tvName = null;
    view_llLiveProduct.setOnClickListener(null);
    view_llLiveProduct = null;
    view_ivLiveProduct.setOnClickListener(null);
    view_ivLiveProduct = null;
    view_tvGift.setOnClickListener(null);
    view_tvGift = null;
    view_ivRedList.setOnClickListener(null);
    view_ivRedList = null;
    view_ivCouponList.setOnClickListener(null);
    view_ivCouponList = null;
    view_tvSend.setOnClickListener(null);
    view_tvSend = null;
    view_tvLvJing.setOnClickListener(null);
    view_tvLvJing = null;
    view_tvMeiYan.setOnClickListener(null);
    view_tvMeiYan = null;
  }
}
