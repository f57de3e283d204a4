/*
 * Binds ConfirmCCVActivity's views by id and sends clicks on the code and commit views to its
 * onViewClicked. The one-argument constructor binds against the window's decor view, so the
 * content view must already be set. unbind clears every bound field and both click listeners, and
 * it can run only once.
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

public class ConfirmCCVActivity_ViewBinding implements Unbinder {
  private ConfirmCCVActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131300645;

  private View view2131300566;

  @UiThread
  public ConfirmCCVActivity_ViewBinding(ConfirmCCVActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmCCVActivity_ViewBinding(final ConfirmCCVActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires a view with that id and type; the quoted text names the field in the
    // error raised when it is missing.
    target.etReceiverAddress = Utils.findRequiredViewAsType(source, R.id.et_receiver_address, "field 'etReceiverAddress'", EditText.class);
    target.etTransferCoin = Utils.findRequiredViewAsType(source, R.id.et_transfer_coin, "field 'etTransferCoin'", EditText.class);
    target.etAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_authcode, "field 'tvGetAuthcode' and method 'onViewClicked'");
    target.tvGetAuthcode = Utils.castView(view, R.id.tv_get_authcode, "field 'tvGetAuthcode'", TextView.class);
    view2131300645 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131300566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmCCVActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReceiverAddress = null;
    target.etTransferCoin = null;
    target.etAuthcode = null;
    target.tvGetAuthcode = null;
    target.tvCommit = null;
    target.tvPhone = null;
    target.etPassword = null;

    view2131300645.setOnClickListener(null);
    view2131300645 = null;
    view2131300566.setOnClickListener(null);
    view2131300566 = null;
  }
}
