/*
 * Binds WaitForPaymentActivity's views to its fields and sends clicks on the pay row and the copy
 * link to allClick. The constructor looks up nine views, throwing if any is missing or of another
 * type. It keeps the two clickable views so that unbind can detach their listeners. unbind clears
 * the activity's fields, removes both listeners, and throws if called again.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.TitleView;

public class WaitForPaymentActivity_ViewBinding implements Unbinder {
  private WaitForPaymentActivity target;

  /**
   * Kept separately from the target's fields because unbind nulls those first and still needs
   * these views to remove the listeners.
   */
  private View rlPayView;
  private View tvAlipayAccountCopyView;

  @UiThread
  public WaitForPaymentActivity_ViewBinding(WaitForPaymentActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitForPaymentActivity_ViewBinding(final WaitForPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_timer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tv_timer'", TextView.class);
    target.tv_payee = Utils.findRequiredViewAsType(source, R.id.tv_payee, "field 'tv_payee'", TextView.class);
    target.tv_phonenumber = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tv_phonenumber'", TextView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'mAvatarIv'", SimpleDraweeView.class);
    // Looked up as a plain View first, so the same reference serves both the cast field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'rl_pay' and method 'allClick'");
    target.rl_pay = Utils.castView(view, R.id.rl_pay, "field 'rl_pay'", RelativeLayout.class);
    rlPayView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, then
    // hands the tapped view to allClick, whose id chooses the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay_account_copy, "field 'tv_alipay_account_copy' and method 'allClick'");
    target.tv_alipay_account_copy = Utils.castView(view, R.id.tv_alipay_account_copy, "field 'tv_alipay_account_copy'", TextView.class);
    tvAlipayAccountCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitForPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tv_money = null;
    target.tv_status = null;
    target.tv_timer = null;
    target.tv_payee = null;
    target.tv_phonenumber = null;
    target.mAvatarIv = null;
    target.rl_pay = null;
    target.tv_alipay_account_copy = null;

    // Detaching the listeners removes their hold on the target activity.
    rlPayView.setOnClickListener(null);
    rlPayView = null;
    tvAlipayAccountCopyView.setOnClickListener(null);
    tvAlipayAccountCopyView = null;
  }
}
