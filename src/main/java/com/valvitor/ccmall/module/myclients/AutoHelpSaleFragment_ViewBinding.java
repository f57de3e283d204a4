/*
 * Connects AutoHelpSaleFragment's annotated fields to views in its inflated layout and routes taps
 * on the two type buttons to its onClick. The constructor looks up each view by id and fails if
 * one is missing or of the wrong type; unbind, reached through the Unbinder kept in the fragment,
 * clears those fields and the click listeners and may run only once.
 */
package com.valvitor.ccmall.module.myclients;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class AutoHelpSaleFragment_ViewBinding implements Unbinder {
  private AutoHelpSaleFragment target;

  /**
   * Keeps the tv_retail_gift_box view so unbind can remove its click listener after the fragment's
   * field is cleared.
   */
  private View view2131300784;

  /**
   * Keeps the tv_wholesale_set_meal view for the same reason.
   */
  private View view2131300928;

  @UiThread
  public AutoHelpSaleFragment_ViewBinding(final AutoHelpSaleFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_retail_gift_box, "field 'tvRetailGiftBox' and method 'onClick'");
    target.tvRetailGiftBox = Utils.castView(view, R.id.tv_retail_gift_box, "field 'tvRetailGiftBox'", TextView.class);
    view2131300784 = view;
    // DebouncingOnClickListener filters a rapid repeat tap, so a double tap does not start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wholesale_set_meal, "field 'tvWholesaleSetMeal' and method 'onClick'");
    target.tvWholesaleSetMeal = Utils.castView(view, R.id.tv_wholesale_set_meal, "field 'tvWholesaleSetMeal'", TextView.class);
    view2131300928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvGiftAllNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_all_num, "field 'tvGiftAllNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoHelpSaleFragment target = this.target;
    // A second unbind finds target already null and throws, so each bind must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRvList = null;
    target.tvRetailGiftBox = null;
    target.tvWholesaleSetMeal = null;
    target.etPhone = null;
    target.tvGiftAllNum = null;

    view2131300784.setOnClickListener(null);
    view2131300784 = null;
    view2131300928.setOnClickListener(null);
    view2131300928 = null;
  }
}
