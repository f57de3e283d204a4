/*
 * Connects LiveHomeFragment to its layout by looking up views in the source view and assigning
 * them to its fields. It also attaches debounced click handlers that call publish, myLive, onTab
 * and message. The three tab views share onTab and pass it the clicked view. The tv_message view
 * gets a click handler but no field. The binding keeps its own reference to every clicked view so
 * that unbind can remove each listener. unbind nulls all nine fields and all six listeners, and
 * may run only once.
 */
package com.valvitor.ccmall.module.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class LiveHomeFragment_ViewBinding implements Unbinder {
  private LiveHomeFragment target;

  private View publishIconView;

  private View avatarContainerView;

  private View tabRecommendView;

  private View tabFocusView;

  private View tabVideoView;

  private View messageView;

  @UiThread
  public LiveHomeFragment_ViewBinding(final LiveHomeFragment target, View source) {
    this.target = target;

    View view;
    // mBarPading is bound as a plain View with no cast, so any view type in the layout fits.
    target.mBarPading = Utils.findRequiredView(source, R.id.barPading, "field 'mBarPading'");
    view = Utils.findRequiredView(source, R.id.ic_publish_new, "field 'mIcPublishNew' and method 'publish'");
    target.mIcPublishNew = Utils.castView(view, R.id.ic_publish_new, "field 'mIcPublishNew'", ImageView.class);
    publishIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    // The container is kept as a plain View; clicking it calls myLive, while avatarIv inside it
    // only gets a field.
    view = Utils.findRequiredView(source, R.id.avatarIvContainer, "field 'avatarIvContainer' and method 'myLive'");
    target.avatarIvContainer = view;
    avatarContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myLive();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvLiveTabRecommend, "field 'tvLiveTabRecommend' and method 'onTab'");
    target.tvLiveTabRecommend = Utils.castView(view, R.id.tvLiveTabRecommend, "field 'tvLiveTabRecommend'", TextView.class);
    tabRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onTab receives the clicked view, so all three tabs share one handler and the fragment
        // tells them apart by that view.
        target.onTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLiveTabFocus, "field 'tvLiveTabFocus' and method 'onTab'");
    target.tvLiveTabFocus = Utils.castView(view, R.id.tvLiveTabFocus, "field 'tvLiveTabFocus'", TextView.class);
    tabFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLiveTabVideo, "field 'tvLiveTabVideo' and method 'onTab'");
    target.tvLiveTabVideo = Utils.castView(view, R.id.tvLiveTabVideo, "field 'tvLiveTabVideo'", TextView.class);
    tabVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab(p0);
      }
    });
    target.tvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_message_number, "field 'tvMessageNumber'", TextView.class);
    // Only a click handler is bound here; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'message'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.message();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHomeFragment target = this.target;
    // A second call throws, because the target reference has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarPading = null;
    target.mIcPublishNew = null;
    target.avatarIv = null;
    target.avatarIvContainer = null;
    target.viewPager = null;
    target.tvLiveTabRecommend = null;
    target.tvLiveTabFocus = null;
    target.tvLiveTabVideo = null;
    target.tvMessageNumber = null;

    // Removing each listener drops the view's reference to the fragment held by the anonymous
    // handler.
    publishIconView.setOnClickListener(null);
    publishIconView = null;
    avatarContainerView.setOnClickListener(null);
    avatarContainerView = null;
    tabRecommendView.setOnClickListener(null);
    tabRecommendView = null;
    tabFocusView.setOnClickListener(null);
    tabFocusView = null;
    tabVideoView.setOnClickListener(null);
    tabVideoView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
