/*
 * Connects MainActivity's tab bar to its layout: the constructor looks up the required views from
 * a source view, stores them in the activity's fields, and wires seven tab views to
 * onClickTabItems through debouncing click listeners. It keeps its own references to those seven
 * views so unbind can remove their listeners later. unbind clears the activity fields and those
 * listeners, and may run only once per binding.
 */
package com.valvitor.ccmall.module;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private MainActivity target;

  /**
   * Held only so unbind can detach the click listener; the other six view fields below follow the
   * same pattern.
   */
  private View tabHomeLayoutView;

  private View xyshView;

  private View tabNewRetailLayoutView;

  private View tabCartLayoutView;

  private View tabMeLayoutView;

  private View tabJKPLayoutView;

  private View tabLiveHomeLayoutView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mCartBadgeTv = Utils.findRequiredViewAsType(source, R.id.cartBadgeTv, "field 'mCartBadgeTv'", TextView.class);
    target.mTvLiveHomeBadge = Utils.findRequiredViewAsType(source, R.id.tvLiveHomeBadge, "field 'mTvLiveHomeBadge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tabHomeLayout, "method 'onClickTabItems'");
    tabHomeLayoutView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onClickTabItems once;
    // all seven tabs share this handler, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabItems(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xysh, "method 'onClickTabItems'");
    xyshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabItems(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabNewRetailLayout, "method 'onClickTabItems'");
    tabNewRetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabItems(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabCartLayout, "method 'onClickTabItems'");
    tabCartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabItems(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabMeLayout, "method 'onClickTabItems'");
    tabMeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabItems(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabJKPLayout, "method 'onClickTabItems'");
    tabJKPLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabItems(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabLiveHomeLayout, "method 'onClickTabItems'");
    tabLiveHomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTabItems(p0);
      }
    });
    // mTabs holds five of the seven tabs, in this order: home, xysh, live home, JKP, me; the
    // new-retail and cart tabs get click handlers but are left out. Code that indexes mTabs relies
    // on this order.
    target.mTabs = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.tabHomeLayout, "field 'mTabs'"), 
        Utils.findRequiredView(source, R.id.xysh, "field 'mTabs'"), 
        Utils.findRequiredView(source, R.id.tabLiveHomeLayout, "field 'mTabs'"), 
        Utils.findRequiredView(source, R.id.tabJKPLayout, "field 'mTabs'"), 
        Utils.findRequiredView(source, R.id.tabMeLayout, "field 'mTabs'")
        );
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views from the released layout.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mCartBadgeTv = null;
    target.mTvLiveHomeBadge = null;
    target.mTabs = null;

    // Removing each listener breaks the view-to-listener-to-activity chain, so the views no longer
    // keep the activity reachable.
    tabHomeLayoutView.setOnClickListener(null);
    tabHomeLayoutView = null;
    xyshView.setOnClickListener(null);
    xyshView = null;
    tabNewRetailLayoutView.setOnClickListener(null);
    tabNewRetailLayoutView = null;
    tabCartLayoutView.setOnClickListener(null);
    tabCartLayoutView = null;
    tabMeLayoutView.setOnClickListener(null);
    tabMeLayoutView = null;
    tabJKPLayoutView.setOnClickListener(null);
    tabJKPLayoutView = null;
    tabLiveHomeLayoutView.setOnClickListener(null);
    tabLiveHomeLayoutView = null;
  }
}
