/*
 * Binds the dialog's content text and its cancel and confirm buttons, and sends debounced clicks
 * on both buttons to the dialog's onViewClicked. The only constructor takes an explicit root view,
 * so the caller must pass the dialog's inflated view. unbind reverses the binding once and throws
 * if called again.
 */
package com.valvitor.ccmall.module.jkp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class IntelligenceSearchDialog_ViewBinding implements Unbinder {
  private IntelligenceSearchDialog target;

  /**
   * Kept so unbind can detach the listeners after the dialog's fields are nulled.
   */
  private View tvCancelView;
  private View tvConfirmView;

  @UiThread
  public IntelligenceSearchDialog_ViewBinding(IntelligenceSearchDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same handler, which must tell cancel from confirm by the view
        // passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled first, so a repeated unbind sees null and throws instead of clearing twice.
    IntelligenceSearchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // The listeners captured target, so they are removed to stop the views from pointing back at
    // the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
