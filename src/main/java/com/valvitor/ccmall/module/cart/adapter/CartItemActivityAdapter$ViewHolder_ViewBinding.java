/*
 * Attaches a cart-item activity row's title and amount text views to its ViewHolder's fields, and
 * clears both fields again in unbind.
 */
package com.valvitor.ccmall.module.cart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class CartItemActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartItemActivityAdapter.ViewHolder target;

  @UiThread
  public CartItemActivityAdapter$ViewHolder_ViewBinding(CartItemActivityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemTitleTv = Utils.findRequiredViewAsType(source, R.id.itemTitleTv, "field 'mItemTitleTv'", TextView.class);
    target.mItemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'mItemAmountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartItemActivityAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemTitleTv = null;
    target.mItemAmountTv = null;
  }
}
