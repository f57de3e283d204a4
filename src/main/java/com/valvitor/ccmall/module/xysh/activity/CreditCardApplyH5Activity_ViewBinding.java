/*
 * Assigns CreditCardApplyH5Activity's web view, progress bar and shade view by finding each
 * required view in the source view. The one-argument constructor uses the window's decor view as
 * that source. unbind sets those fields to null and throws if it is called a second time.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.H5WebView;

public class CreditCardApplyH5Activity_ViewBinding implements Unbinder {
  private CreditCardApplyH5Activity target;

  @UiThread
  public CreditCardApplyH5Activity_ViewBinding(CreditCardApplyH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditCardApplyH5Activity_ViewBinding(CreditCardApplyH5Activity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", H5WebView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    // vShade is stored as a plain View, with no type cast.
    target.vShade = Utils.findRequiredView(source, R.id.vShade, "field 'vShade'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardApplyH5Activity target = this.target;
    // The first unbind sets target to null, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mPb = null;
    target.vShade = null;
  }
}
