/*
 * Binds CCVTransferInActivity's QR-code image and address text to their layout ids and routes taps
 * on the save and copy buttons to its onViewClicked, which switches on the view id. The two
 * buttons have no activity fields, so their Views are kept here only to detach the listeners in
 * unbind, which throws if called a second time.
 */
package com.valvitor.ccmall.module.ccv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class CCVTransferInActivity_ViewBinding implements Unbinder {
  private CCVTransferInActivity target;

  private View view2131297191;

  private View view2131297188;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this runs.
   */
  @UiThread
  public CCVTransferInActivity_ViewBinding(CCVTransferInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CCVTransferInActivity_ViewBinding(final CCVTransferInActivity target, View source) {
    this.target = target;

    View view;
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_code, "method 'onViewClicked'");
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_addr, "method 'onViewClicked'");
    view2131297188 = view;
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
    CCVTransferInActivity target = this.target;
    // Guards against a second unbind; target is nulled right after, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.tvAddress = null;

    view2131297191.setOnClickListener(null);
    view2131297191 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
  }
}
