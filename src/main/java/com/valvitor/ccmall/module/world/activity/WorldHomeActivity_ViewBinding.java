/*
 * Connects WorldHomeActivity's six view fields and its two click handlers to the views in its
 * layout, and releases them in unbind. The one-argument constructor searches the activity's decor
 * view, so it works only after setContentView. ivUser and llSearch go to onViewClicked(View),
 * which switches on the id, while ivBack goes to the no-argument onViewClicked that finishes the
 * activity.
 */
package com.valvitor.ccmall.module.world.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valvitor.ccmall.R;

public class WorldHomeActivity_ViewBinding implements Unbinder {
  private WorldHomeActivity target;

  private View view2131297504;

  private View view2131298410;

  private View view2131297351;

  @UiThread
  public WorldHomeActivity_ViewBinding(WorldHomeActivity target) {
    // The decor view is the window's root, so ids are looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorldHomeActivity_ViewBinding(final WorldHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, so the layout must contain
    // all six ids, the no-data views included.
    target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'mIvNoData'", ImageView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
    target.mTvGoMain = Utils.findRequiredViewAsType(source, R.id.tvGoMain, "field 'mTvGoMain'", TextView.class);
    target.mLayoutNodata = Utils.findRequiredViewAsType(source, R.id.layoutNodata, "field 'mLayoutNodata'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivUser, "method 'onViewClicked'");
    view2131297504 = view;
    // Debounced listeners ignore repeated taps in quick succession, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSearch, "method 'onViewClicked'");
    view2131298410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131297351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload; the clicked view is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldHomeActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNoData = null;
    target.mTvNoData = null;
    target.mTvGoMain = null;
    target.mLayoutNodata = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view2131297504.setOnClickListener(null);
    view2131297504 = null;
    view2131298410.setOnClickListener(null);
    view2131298410 = null;
    view2131297351.setOnClickListener(null);
    view2131297351 = null;
  }
}
