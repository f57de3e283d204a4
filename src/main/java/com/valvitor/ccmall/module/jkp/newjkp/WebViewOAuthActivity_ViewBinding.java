/*
 * Binds the activity's WebView and progress bar fields to their views in the layout, and clears
 * both fields again when unbind is called.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.H5WebView;

public class WebViewOAuthActivity_ViewBinding implements Unbinder {
  private WebViewOAuthActivity target;

  @UiThread
  public WebViewOAuthActivity_ViewBinding(WebViewOAuthActivity target) {
    // Uses the window's decor view as the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewOAuthActivity_ViewBinding(WebViewOAuthActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent or has another type, so a layout change
    // surfaces here at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", H5WebView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewOAuthActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.webView = null;
    target.mPb = null;
  }
}
