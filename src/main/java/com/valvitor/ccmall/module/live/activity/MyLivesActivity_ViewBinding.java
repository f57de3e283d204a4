/*
 * Connects MyLivesActivity to its layout using ButterKnife's helpers. The constructor looks up
 * each required view under a root view, stores it in the matching activity field, and gives seven
 * clickable views a debouncing listener that calls onViewClicked. It keeps those seven views so
 * that unbind() can detach their listeners later. unbind() clears the activity's view fields and
 * then drops the listeners, and it can run only once per binding.
 */
package com.valvitor.ccmall.module.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class MyLivesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses it to detect a second call.
   */
  private MyLivesActivity target;

  /**
   * Views that carry a click listener, kept so unbind() can detach each one.
   */
  private View viewBack;
  private View viewProvider;
  private View viewSwitchToShop;

  private View viewCreateLive;
  private View viewLiveNotice;
  private View viewMyLive;
  private View viewOpeningLive;

  @UiThread
  public MyLivesActivity_ViewBinding(MyLivesActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLivesActivity_ViewBinding(final MyLivesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing from the
    // layout or the view has another type.
    target.ivAvatarBg = Utils.findRequiredViewAsType(source, R.id.ivAvatarBg, "field 'ivAvatarBg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a tap that arrives right after one it has already handled, so
    // a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTopTitle = Utils.findRequiredViewAsType(source, R.id.layoutTopTitle, "field 'layoutTopTitle'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", SimpleDraweeView.class);
    target.tvLiveLevel = Utils.findRequiredViewAsType(source, R.id.tvLiveLevel, "field 'tvLiveLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivProvider, "field 'mIvProvider' and method 'onViewClicked'");
    target.mIvProvider = Utils.castView(view, R.id.ivProvider, "field 'mIvProvider'", ImageView.class);
    viewProvider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSwitchToShop, "field 'mIvSwitchToShop' and method 'onViewClicked'");
    target.mIvSwitchToShop = Utils.castView(view, R.id.ivSwitchToShop, "field 'mIvSwitchToShop'", ImageView.class);
    viewSwitchToShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views have no field in the activity; they are looked up only to receive a click
    // listener.
    view = Utils.findRequiredView(source, R.id.llCreateLive, "method 'onViewClicked'");
    viewCreateLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLiveNotice, "method 'onViewClicked'");
    viewLiveNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyLive, "method 'onViewClicked'");
    viewMyLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOpeningLive, "method 'onViewClicked'");
    viewOpeningLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLivesActivity target = this.target;
    // Nulling target right after this check is what makes a second unbind() throw instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ivAvatarBg = null;
    target.title = null;
    target.back = null;
    target.layoutTopTitle = null;
    target.tvName = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.tvLikeNum = null;
    target.avatarIv = null;
    target.tvLiveLevel = null;
    target.mIvProvider = null;
    target.mIvSwitchToShop = null;

    // Detaching the listeners lets the views no longer call back into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewProvider.setOnClickListener(null);
    viewProvider = null;
    viewSwitchToShop.setOnClickListener(null);
    viewSwitchToShop = null;
    viewCreateLive.setOnClickListener(null);
    viewCreateLive = null;
    viewLiveNotice.setOnClickListener(null);
    viewLiveNotice = null;
    viewMyLive.setOnClickListener(null);
    viewMyLive = null;
    viewOpeningLive.setOnClickListener(null);
    viewOpeningLive = null;
  }
}
