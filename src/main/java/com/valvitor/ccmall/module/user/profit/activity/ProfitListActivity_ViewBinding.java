/*
 * Connects ProfitListActivity's view fields to the views found by id under a root view, and routes
 * taps on the claim button to getDayProfit. Each lookup fails with an error naming the field when
 * the id is absent or the view has the wrong type. unbind reverses this once: it clears every
 * field and the click listener, and a second call throws.
 */
package com.valvitor.ccmall.module.user.profit.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProfitListActivity_ViewBinding implements Unbinder {
  private ProfitListActivity target;

  private View tvGetDayProfitView;

  @UiThread
  public ProfitListActivity_ViewBinding(ProfitListActivity target) {
    // The single-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfitListActivity_ViewBinding(final ProfitListActivity target, View source) {
    this.target = target;

    target.mLayoutDayProfit = Utils.findRequiredViewAsType(source, R.id.layoutDayProfit, "field 'mLayoutDayProfit'", RelativeLayout.class);
    target.mTvDayProfit = Utils.findRequiredViewAsType(source, R.id.tvDayProfit, "field 'mTvDayProfit'", TextView.class);
    View view;
    // Fetched as a plain View first, so the same instance can be cast for the field and also kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.tvGetDayProfit, "field 'mTvGetDayProfit' and method 'getDayProfit'");
    target.mTvGetDayProfit = Utils.castView(view, R.id.tvGetDayProfit, "field 'mTvGetDayProfit'", TextView.class);
    tvGetDayProfitView = view;
    // The debouncing listener filters rapid repeat taps before calling getDayProfit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getDayProfit();
      }
    });
    target.mTvGetDayProfiting = Utils.findRequiredViewAsType(source, R.id.tvGetDayProfiting, "field 'mTvGetDayProfiting'", TextView.class);
    target.mTvGetDayProfitSuccess = Utils.findRequiredViewAsType(source, R.id.tvGetDayProfitSuccess, "field 'mTvGetDayProfitSuccess'", TextView.class);
    target.mTvDayProfiting = Utils.findRequiredViewAsType(source, R.id.tvDayProfiting, "field 'mTvDayProfiting'", TextView.class);
    target.mTotalProfitTv = Utils.findRequiredViewAsType(source, R.id.totalProfitTv, "field 'mTotalProfitTv'", TextView.class);
    target.mLeftProfitTv = Utils.findRequiredViewAsType(source, R.id.leftProfitTv, "field 'mLeftProfitTv'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitListActivity target = this.target;
    // target is set to null just below, so a second unbind call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutDayProfit = null;
    target.mTvDayProfit = null;
    target.mTvGetDayProfit = null;
    target.mTvGetDayProfiting = null;
    target.mTvGetDayProfitSuccess = null;
    target.mTvDayProfiting = null;
    target.mTotalProfitTv = null;
    target.mLeftProfitTv = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Detaching the listener drops its reference to the activity.
    tvGetDayProfitView.setOnClickListener(null);
    tvGetDayProfitView = null;
  }
}
