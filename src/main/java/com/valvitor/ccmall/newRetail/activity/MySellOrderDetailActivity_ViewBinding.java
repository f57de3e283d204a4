/*
 * Binds MySellOrderDetailActivity's tv_upgrad field and routes debounced clicks on the
 * question-mark icon to allClick. unbind() clears the field and the listener, and throws if it is
 * called a second time.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class MySellOrderDetailActivity_ViewBinding implements Unbinder {
  private MySellOrderDetailActivity target;

  private View view7f09053d;

  @UiThread
  public MySellOrderDetailActivity_ViewBinding(MySellOrderDetailActivity target) {
    // Looks up views from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySellOrderDetailActivity_ViewBinding(final MySellOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_upgrad = Utils.findRequiredViewAsType(source, R.id.tv_upgrad, "field 'tv_upgrad'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_question_mark, "method 'allClick'");
    // Kept so unbind() can detach the listener later; the debouncing listener drops rapid repeat
    // clicks.
    view7f09053d = view;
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
    MySellOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_upgrad = null;

    view7f09053d.setOnClickListener(null);
    view7f09053d = null;
  }
}
