/*
 * Wires MiningCapacityFragment's view fields and click methods to an inflated layout and undoes
 * that in unbind. The constructor looks up each required view by id and casts it to the field's
 * type. For the four clickable views it installs a DebouncingOnClickListener that forwards to
 * onClick or selectMonth, and keeps each view in a field so the listener can be removed later.
 * unbind may run once, since a second call finds target null and throws IllegalStateException.
 */
package com.valvitor.ccmall.module.ccv.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class MiningCapacityFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private MiningCapacityFragment target;

  /**
   * Clickable views kept here because unbind must detach their listeners after the target's own
   * fields are cleared.
   */
  private View view7f091123;

  private View view7f090559;

  private View view7f0908ac;

  private View view7f0911ff;

  @UiThread
  public MiningCapacityFragment_ViewBinding(final MiningCapacityFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view has another type; the string names the
    // field in that error.
    target.mRlNoTopShow = Utils.findRequiredViewAsType(source, R.id.rl_no_top_show, "field 'mRlNoTopShow'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.flTopShow = Utils.findRequiredViewAsType(source, R.id.fl_top_show, "field 'flTopShow'", FrameLayout.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    // Views that are both a field and a click source are found first and then cast, and the
    // message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_func, "field 'tvFunc' and method 'onClick'");
    target.tvFunc = Utils.castView(view, R.id.tv_func, "field 'tvFunc'", TextView.class);
    view7f091123 = view;
    // Suppresses rapid repeat clicks before forwarding the view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flMiningBg = Utils.findRequiredViewAsType(source, R.id.fl_mining_bg, "field 'flMiningBg'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_unlock_mining, "field 'ivUnlockMining' and method 'selectMonth'");
    target.ivUnlockMining = Utils.castView(view, R.id.iv_unlock_mining, "field 'ivUnlockMining'", ImageView.class);
    view7f090559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMonth(p0);
      }
    });
    target.gifMining = Utils.findRequiredViewAsType(source, R.id.sdv_gif_mining, "field 'gifMining'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_month_select, "field 'llMonthSelect' and method 'selectMonth'");
    target.llMonthSelect = Utils.castView(view, R.id.ll_month_select, "field 'llMonthSelect'", LinearLayout.class);
    view7f0908ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMonth(p0);
      }
    });
    target.tvMonthSelect = Utils.findRequiredViewAsType(source, R.id.tv_month_select, "field 'tvMonthSelect'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.wv_chart, "field 'chart'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onClick'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view7f0911ff = view;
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
    // Copied to a local so the field can be cleared first and a second call fails fast.
    MiningCapacityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlNoTopShow = null;
    target.tvContent = null;
    target.flTopShow = null;
    target.tvTop = null;
    target.tvFunc = null;
    target.flMiningBg = null;
    target.ivUnlockMining = null;
    target.gifMining = null;
    target.llMonthSelect = null;
    target.tvMonthSelect = null;
    target.chart = null;
    target.tvTip = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // fragment reachable.
    view7f091123.setOnClickListener(null);
    view7f091123 = null;
    view7f090559.setOnClickListener(null);
    view7f090559 = null;
    view7f0908ac.setOnClickListener(null);
    view7f0908ac = null;
    view7f0911ff.setOnClickListener(null);
    view7f0911ff = null;
  }
}
