/*
 * Assigns the fragment's annotated view fields from the inflated root when constructed, and sets
 * them back to null on unbind. Each lookup is required, so a missing id or a view of another type
 * fails at bind time with a message naming the field. ivDegree is not among them; the fragment
 * fills it itself.
 */
package com.valvitor.ccmall.module.myclients;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class RetailNewGiftFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as cleared.
   */
  private RetailNewGiftFragment target;

  @UiThread
  public RetailNewGiftFragment_ViewBinding(RetailNewGiftFragment target, View source) {
    this.target = target;

    // Lookups run in field order, and any failure stops binding before the later fields are set.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
    target.tvMonthSelect = Utils.findRequiredViewAsType(source, R.id.tv_month_select, "field 'tvMonthSelect'", TextView.class);
    target.tvGiftBox = Utils.findRequiredViewAsType(source, R.id.tv_gift_box, "field 'tvGiftBox'", TextView.class);
    target.tvSetMeal = Utils.findRequiredViewAsType(source, R.id.tv_set_meal, "field 'tvSetMeal'", TextView.class);
    target.tvSaleMoney = Utils.findRequiredViewAsType(source, R.id.tv_sale_money, "field 'tvSaleMoney'", TextView.class);
    target.tvNoConfirmMoney = Utils.findRequiredViewAsType(source, R.id.tv_no_confirm_money, "field 'tvNoConfirmMoney'", TextView.class);
    target.llMonthSelect = Utils.findRequiredViewAsType(source, R.id.ll_month_select, "field 'llMonthSelect'", LinearLayout.class);
    target.tvSaleProduct = Utils.findRequiredViewAsType(source, R.id.tv_sale_product, "field 'tvSaleProduct'", TextView.class);
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
    target.tvDeliverGoods = Utils.findRequiredViewAsType(source, R.id.tv_deliver_goods, "field 'tvDeliverGoods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetailNewGiftFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the fragment.
    this.target = null;

    target.mRvList = null;
    target.mLayoutRefresh = null;
    target.tvMonthSelect = null;
    target.tvGiftBox = null;
    target.tvSetMeal = null;
    target.tvSaleMoney = null;
    target.tvNoConfirmMoney = null;
    target.llMonthSelect = null;
    target.tvSaleProduct = null;
    target.tvRewardNum = null;
    target.tvDeliverGoods = null;
  }
}
