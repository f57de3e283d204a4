/*
 * Attaches MyGiftActivity's money text view and routes clicks on the product and order views to
 * its product and order methods. With one argument it searches the activity's decor view. unbind
 * nulls the field, removes both listeners and throws if called twice.
 */
package com.valvitor.ccmall.module.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class MyGiftActivity_ViewBinding implements Unbinder {
  private MyGiftActivity target;

  private View productView;
  private View orderView;

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftActivity_ViewBinding(final MyGiftActivity target, View source) {
    this.target = target;

    View view;
    // Only tvMoney becomes a field; tvProduct and tvOrder are looked up just to attach click
    // listeners.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvProduct, "method 'product'");
    productView = view;
    // Debounced so rapid repeat taps don't open the product list several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.product();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrder, "method 'order'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftActivity target = this.target;
    // Null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;

    // Clearing the listeners drops the views' references back to the activity.
    productView.setOnClickListener(null);
    productView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
