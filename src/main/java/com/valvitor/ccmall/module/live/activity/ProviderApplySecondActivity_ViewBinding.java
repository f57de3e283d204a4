/*
 * Wires ProviderApplySecondActivity's views: the shop-name and product-category text views are
 * looked up in the source view and assigned to the activity, and the submit-audit and
 * product-category row views get debouncing click listeners. Both listeners forward to the
 * activity's onViewClicked with the clicked view. Those two views are kept in fields so unbind can
 * detach their listeners later.
 */
package com.valvitor.ccmall.module.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class ProviderApplySecondActivity_ViewBinding implements Unbinder {
  private ProviderApplySecondActivity target;

  private View view2131296963;
  private View view2131296663;

  @UiThread
  public ProviderApplySecondActivity_ViewBinding(ProviderApplySecondActivity target) {
    // The whole window decor view is the lookup root, so the activity's layout must already be
    // set, since each required lookup fails when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderApplySecondActivity_ViewBinding(final ProviderApplySecondActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'mTvShopName'", TextView.class);
    target.mTvProductCategory = Utils.findRequiredViewAsType(source, R.id.tvProductCategory, "field 'mTvProductCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmitAudit, "method 'onViewClicked'");
    view2131296963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell the two targets apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llProductCategory, "method 'onViewClicked'");
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderApplySecondActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShopName = null;
    target.mTvProductCategory = null;

    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
  }
}
