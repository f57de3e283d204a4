/*
 * Connects PlatformTaobaoActivity to its layout. The constructor looks up each annotated view by
 * id under the source view and assigns it to the matching field. It then attaches click listeners
 * to the back and search views that forward to target.onClick. Those two views are kept in fields
 * so that unbind can detach their listeners; unbind also clears the target reference and sets
 * every bound field to null.
 */
package com.valvitor.ccmall.module.jkp.newjkp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.valvitor.ccmall.R;

public class PlatformTaobaoActivity_ViewBinding implements Unbinder {
  private PlatformTaobaoActivity target;

  private View view2131297530;

  private View view2131299136;

  @UiThread
  public PlatformTaobaoActivity_ViewBinding(PlatformTaobaoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformTaobaoActivity_ViewBinding(final PlatformTaobaoActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: ButterKnife throws when the id is not found or the view is not of
    // the given class, and the quoted text names the field in that error.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'ivTitle'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.hotTipLayout = Utils.findRequiredViewAsType(source, R.id.hotTipLayout, "field 'hotTipLayout'", FlexboxLayout.class);
    target.rvChannelList = Utils.findRequiredViewAsType(source, R.id.rv_channel_list, "field 'rvChannelList'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131297530 = view;
    // The debouncing listener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchLayout, "method 'onClick'");
    view2131299136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformTaobaoActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.llTop = null;
    target.ivBackground = null;
    target.hotTipLayout = null;
    target.rvChannelList = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops their reference to the activity through the captured target.
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
    view2131299136.setOnClickListener(null);
    view2131299136 = null;
  }
}
