/*
 * Fills and clears the nine TextView fields of QuickPayOrderDetailActivity. The one-argument
 * constructor takes the window's decor view as the search root and hands off to the two-argument
 * constructor. That constructor looks up each id with Utils.findRequiredViewAsType, which fails
 * with the given field description if the view is missing or has another type. unbind drops the
 * target and nulls every field, and a second call is rejected.
 */
package com.valvitor.ccmall.module.xysh.activity.quick_pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class QuickPayOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings have already been cleared.
   */
  private QuickPayOrderDetailActivity target;

  @UiThread
  public QuickPayOrderDetailActivity_ViewBinding(QuickPayOrderDetailActivity target) {
    // Searches the whole decor view, so the activity's layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickPayOrderDetailActivity_ViewBinding(QuickPayOrderDetailActivity target, View source) {
    this.target = target;

    // The quoted "field '...'" text appears only in the error raised when a lookup fails.
    target.tvTansferAmt = Utils.findRequiredViewAsType(source, R.id.tvTansferAmt, "field 'tvTansferAmt'", TextView.class);
    target.tvReceiptAmt = Utils.findRequiredViewAsType(source, R.id.tvReceiptAmt, "field 'tvReceiptAmt'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
    target.tvReceiptCard = Utils.findRequiredViewAsType(source, R.id.tvReceiptCard, "field 'tvReceiptCard'", TextView.class);
    target.tvPayCard = Utils.findRequiredViewAsType(source, R.id.tvPayCard, "field 'tvPayCard'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvTransferTime = Utils.findRequiredViewAsType(source, R.id.tvTransferTime, "field 'tvTransferTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickPayOrderDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently nulling fields of an activity that is
    // already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.tvTansferAmt = null;
    target.tvReceiptAmt = null;
    target.tvServiceCharge = null;
    target.tvReceiptCard = null;
    target.tvPayCard = null;
    target.tvChannel = null;
    target.tvOrderNo = null;
    target.tvTransferTime = null;
    target.tvState = null;
  }
}
