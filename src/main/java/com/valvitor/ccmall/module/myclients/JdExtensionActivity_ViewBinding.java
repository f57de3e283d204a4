/*
 * Finds the required views in JdExtensionActivity's layout and assigns them to its fields. It also
 * routes clicks on the two tab frames and the apply view to onViewClicked. Each clickable view is
 * kept in a field of this binder so that unbind can remove its listener later. The apply view has
 * no field on the activity; only this binder holds it. The one-argument constructor searches the
 * window's decor view.
 */
package com.valvitor.ccmall.module.myclients;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class JdExtensionActivity_ViewBinding implements Unbinder {
  private JdExtensionActivity target;

  private View flTabLeftView;

  private View flTabRightView;

  private View tvApplyUrlView;

  @UiThread
  public JdExtensionActivity_ViewBinding(JdExtensionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JdExtensionActivity_ViewBinding(final JdExtensionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTabLeft = Utils.findRequiredViewAsType(source, R.id.tv_tab_left, "field 'tvTabLeft'", TextView.class);
    // The frame is both a field and a click source, so it is found once and then cast, and the
    // error text names both uses.
    view = Utils.findRequiredView(source, R.id.fl_tab_left, "field 'flTabLeft' and method 'onViewClicked'");
    target.flTabLeft = Utils.castView(view, R.id.fl_tab_left, "field 'flTabLeft'", FrameLayout.class);
    flTabLeftView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTabRight = Utils.findRequiredViewAsType(source, R.id.tv_tab_right, "field 'tvTabRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_tab_right, "field 'flTabRight' and method 'onViewClicked'");
    target.flTabRight = Utils.castView(view, R.id.fl_tab_right, "field 'flTabRight'", FrameLayout.class);
    flTabRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_dateTime, "field 'tvDateTime'", TextView.class);
    target.tvCycleStatus = Utils.findRequiredViewAsType(source, R.id.tv_cycle_status, "field 'tvCycleStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only a click target is bound here, so the error label names the method alone.
    view = Utils.findRequiredView(source, R.id.tv_apply_url, "method 'onViewClicked'");
    tvApplyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JdExtensionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw instead of clearing the fields
    // twice.
    this.target = null;

    target.tvTabLeft = null;
    target.flTabLeft = null;
    target.tvTabRight = null;
    target.flTabRight = null;
    target.viewPager = null;
    target.tvDateTime = null;
    target.tvCycleStatus = null;
    target.tvTitle = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes captured.
    flTabLeftView.setOnClickListener(null);
    flTabLeftView = null;
    flTabRightView.setOnClickListener(null);
    flTabRightView = null;
    tvApplyUrlView.setOnClickListener(null);
    tvApplyUrlView = null;
  }
}
