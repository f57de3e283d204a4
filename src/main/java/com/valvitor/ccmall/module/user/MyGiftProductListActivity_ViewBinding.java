/*
 * Adds to the base list binding for MyGiftProductListActivity a single click on the add-VIP view,
 * which calls addVIP. The superclass constructor runs first and binds the inherited list views
 * before this class attaches its own listener.
 */
package com.valvitor.ccmall.module.user;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseListActivity_ViewBinding;

public class MyGiftProductListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MyGiftProductListActivity target;

  private View addVipView;

  @UiThread
  public MyGiftProductListActivity_ViewBinding(MyGiftProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftProductListActivity_ViewBinding(final MyGiftProductListActivity target,
      View source) {
    super(target, source);

    // Kept in this class as well as in the superclass so unbind can tell whether this layer is
    // already cleared.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAddVIP, "method 'addVIP'");
    addVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addVIP();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeat call throws here, before the superclass unbind runs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addVipView.setOnClickListener(null);
    addVipView = null;

    // The base bindings are released last, after this layer's listener has been removed.
    super.unbind();
  }
}
