/*
 * Looks up the confirm TextView, the view pager and the tab layout by id, and sends debounced
 * confirm clicks to onViewClicked. unbind nulls all three and removes the listener; a second call
 * throws because target is already null.
 */
package com.valvitor.ccmall.module.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valvitor.ccmall.R;

public class ChooseLiveGoodsActivity_ViewBinding implements Unbinder {
  private ChooseLiveGoodsActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View view7f090e95;

  @UiThread
  public ChooseLiveGoodsActivity_ViewBinding(ChooseLiveGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLiveGoodsActivity_ViewBinding(final ChooseLiveGoodsActivity target, View source) {
    this.target = target;

    View view;
    // The confirm view is both a field and a click target, so it is found once and then cast to
    // TextView; the cast fails with this description if the type differs.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    view7f090e95 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLiveGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    view7f090e95.setOnClickListener(null);
    view7f090e95 = null;
  }
}
