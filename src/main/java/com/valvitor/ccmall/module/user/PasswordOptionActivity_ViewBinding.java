/*
 * Binds PasswordOptionActivity's account and password text views and sends clicks on the forget
 * and remember views to the activity's one handler, onViewClicked. That handler receives the
 * clicked view, so it must tell the two apart by the view itself. The constructor finds every view
 * under the source root and keeps the two clickable ones so that unbind can later detach their
 * listeners. unbind clears the activity's fields and may run only once; a second call throws.
 */
package com.valvitor.ccmall.module.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class PasswordOptionActivity_ViewBinding implements Unbinder {
  private PasswordOptionActivity target;

  private View mTvForgetView;
  private View mTvRememberView;

  @UiThread
  public PasswordOptionActivity_ViewBinding(PasswordOptionActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordOptionActivity_ViewBinding(final PasswordOptionActivity target, View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvForget, "method 'onViewClicked'");
    mTvForgetView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRemember, "method 'onViewClicked'");
    mTvRememberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordOptionActivity target = this.target;
    // The target reference doubles as the "still bound" flag, which makes a second unbind an error
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvPassword = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    mTvForgetView.setOnClickListener(null);
    mTvForgetView = null;
    mTvRememberView.setOnClickListener(null);
    mTvRememberView = null;
  }
}
