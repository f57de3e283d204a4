/*
 * Connects a TrialRewardFragment to its layout. The constructor finds each view by id, casts it to
 * the field's type and stores it in the fragment, then routes taps on the active-product view to
 * the fragment's onClick. unbind reverses this: it nulls each field, detaches the click listener
 * and throws if the bindings were already cleared.
 */
package com.valvitor.ccmall.module.myclients.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class TrialRewardFragment_ViewBinding implements Unbinder {
  private TrialRewardFragment target;

  /**
   * Kept so that unbind can remove the listener installed on it.
   */
  private View activeProductView;

  @UiThread
  public TrialRewardFragment_ViewBinding(final TrialRewardFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSalesAmount = Utils.findRequiredViewAsType(source, R.id.tv_salesAmount, "field 'tvSalesAmount'", TextView.class);
    target.tvTeamSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_teamSaleCount, "field 'tvTeamSaleCount'", TextView.class);
    target.tvSelfSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_selfSaleCount, "field 'tvSelfSaleCount'", TextView.class);
    target.tvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_rewardMoney, "field 'tvRewardMoney'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layoutRefresh_clients, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList_clients, "field 'mRecyclerView'", RecyclerView.class);
    // A required lookup, so a layout without this id fails here instead of leaving the click
    // handler unconnected.
    activeProductView = Utils.findRequiredView(source, R.id.tv_active_product, "method 'onClick'");
    // The debouncing listener drops taps that come in quick succession, so one press does not open
    // the page twice.
    activeProductView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialRewardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSalesAmount = null;
    target.tvTeamSaleCount = null;
    target.tvSelfSaleCount = null;
    target.tvRewardMoney = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // Removing the listener releases the anonymous class, which holds the fragment it captured as
    // target.
    activeProductView.setOnClickListener(null);
    activeProductView = null;
  }
}
