/*
 * Finds WebViewJavaActivity's views under a root view and stores them in the activity's fields. It
 * wires the home icon so a tap calls the activity's home method through a debouncing listener. The
 * one-argument constructor uses the window's decor view as that root. unbind clears the fields and
 * the listener, and can succeed only once per binding.
 */
package com.valvitor.ccmall.module.page;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

/**
 * Binds WebViewJavaActivity's views and the home button's click. unbind reverses every
 * assignment made here.
 */
public class WebViewJavaActivity_ViewBinding implements Unbinder {
  private WebViewJavaActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View imageHomeView;

  @UiThread
  public WebViewJavaActivity_ViewBinding(WebViewJavaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewJavaActivity_ViewBinding(final WebViewJavaActivity target, View source) {
    this.target = target;

    View view;
    target.baseRelativeLayout = Utils.findRequiredViewAsType(source, R.id.baseRelativeLayout, "field 'baseRelativeLayout'", RelativeLayout.class);
    target.mLayoutWebview = Utils.findRequiredViewAsType(source, R.id.layoutWebview, "field 'mLayoutWebview'", FrameLayout.class);
    // findRequiredView throws if the id is absent, so the layout must contain imageHome as well as
    // the two ids above.
    view = Utils.findRequiredView(source, R.id.imageHome, "field 'mImageHome' and method 'home'");
    target.mImageHome = Utils.castView(view, R.id.imageHome, "field 'mImageHome'", ImageView.class);
    imageHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewJavaActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseRelativeLayout = null;
    target.mLayoutWebview = null;
    target.mImageHome = null;

    imageHomeView.setOnClickListener(null);
    imageHomeView = null;
  }
}
