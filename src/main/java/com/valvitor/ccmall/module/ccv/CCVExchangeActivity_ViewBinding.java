/*
 * Attaches CCVExchangeActivity's views to its fields by id. Taps on the confirm and "transfer all"
 * views are routed to onViewClicked through debouncing listeners. Both clickable views are kept so
 * unbind can detach their listeners as well as null the fields. unbind may run only once.
 */
package com.valvitor.ccmall.module.ccv;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class CCVExchangeActivity_ViewBinding implements Unbinder {
  private CCVExchangeActivity target;

  private View tvConfirmView;

  private View tvTransferAllView;

  @UiThread
  public CCVExchangeActivity_ViewBinding(CCVExchangeActivity target) {
    // The window's decor view is the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CCVExchangeActivity_ViewBinding(final CCVExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvBi = Utils.findRequiredViewAsType(source, R.id.tv_bi, "field 'tvBi'", TextView.class);
    target.etCCVBi = Utils.findRequiredViewAsType(source, R.id.et_ccv_bi, "field 'etCCVBi'", EditText.class);
    target.etCCMBi = Utils.findRequiredViewAsType(source, R.id.et_ccm_bi, "field 'etCCMBi'", EditText.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // A single lookup serves both the tvConfirm field and the click handler, and the description
    // names both in any failure message.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // A debouncing listener keeps a quick double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNoChange = Utils.findRequiredViewAsType(source, R.id.tv_no_change, "field 'tvNoChange'", TextView.class);
    // This view gets a click handler only, with no activity field.
    view = Utils.findRequiredView(source, R.id.tv_transfer_all, "method 'onViewClicked'");
    tvTransferAllView = view;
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
    CCVExchangeActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBi = null;
    target.etCCVBi = null;
    target.etCCMBi = null;
    target.tvDesc = null;
    target.tvConfirm = null;
    target.tvNoChange = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvTransferAllView.setOnClickListener(null);
    tvTransferAllView = null;
  }
}
