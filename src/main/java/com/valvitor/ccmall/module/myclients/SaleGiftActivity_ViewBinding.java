/*
 * Connects SaleGiftActivity's annotated fields to views found by id and sends clicks on the two
 * tab images to onViewClick. unbind undoes all of this. The one-argument constructor searches the
 * activity window's decor view, while the two-argument one accepts any root view. Each lookup
 * throws if the id is missing or the view has the wrong type, and the quoted field name appears in
 * the error message. The two clickable views are also kept here so unbind can detach their
 * listeners.
 */
package com.valvitor.ccmall.module.myclients;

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

public class SaleGiftActivity_ViewBinding implements Unbinder {
  private SaleGiftActivity target;

  private View ivPlatformRewardView;
  private View ivAutoSaleGiftView;

  @UiThread
  public SaleGiftActivity_ViewBinding(SaleGiftActivity target) {
    // The decor view is the window's root, so every id in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleGiftActivity_ViewBinding(final SaleGiftActivity target, View source) {
    this.target = target;

    View view;
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.tvSelMeal = Utils.findRequiredViewAsType(source, R.id.tv_sel_meal, "field 'tvSelMeal'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the field and the click handler; the message names both for errors.
    view = Utils.findRequiredView(source, R.id.iv_platform_reward, "field 'ivPlatformReward' and method 'onViewClick'");
    target.ivPlatformReward = Utils.castView(view, R.id.iv_platform_reward, "field 'ivPlatformReward'", ImageView.class);
    ivPlatformRewardView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a double tap
    // calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auto_sale_gift, "field 'ivAutoSaleGift' and method 'onViewClick'");
    target.ivAutoSaleGift = Utils.castView(view, R.id.iv_auto_sale_gift, "field 'ivAutoSaleGift'", ImageView.class);
    ivAutoSaleGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleGiftActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGift = null;
    target.tvSelMeal = null;
    target.viewPager = null;
    target.ivPlatformReward = null;
    target.ivAutoSaleGift = null;

    // Removing the listeners stops the views from holding closures that reference the activity.
    ivPlatformRewardView.setOnClickListener(null);
    ivPlatformRewardView = null;
    ivAutoSaleGiftView.setOnClickListener(null);
    ivAutoSaleGiftView = null;
  }
}
