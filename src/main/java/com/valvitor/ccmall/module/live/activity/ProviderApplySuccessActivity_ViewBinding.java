/*
 * Binds ProviderApplySuccessActivity's content text view and puts a debouncing click listener on
 * the pay view that calls onViewClicked. The pay view is kept so unbind can remove its listener.
 * After unbind the activity's bound field is null, and a second unbind throws.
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

public class ProviderApplySuccessActivity_ViewBinding implements Unbinder {
  private ProviderApplySuccessActivity target;

  private View view2131297130;

  @UiThread
  public ProviderApplySuccessActivity_ViewBinding(ProviderApplySuccessActivity target) {
    // The window decor view is the lookup root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderApplySuccessActivity_ViewBinding(final ProviderApplySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "method 'onViewClicked'");
    view2131297130 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not start
    // two deposit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderApplySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;

    // Removing the listener stops later taps from reaching the released activity.
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
  }
}
