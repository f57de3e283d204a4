/*
 * Binds the success screen's description text into its activity field and sends debounced taps on
 * the commit view to commit(). The click view is kept here so unbind can detach its listener and
 * drop the reference, and a second unbind call throws.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class AddSuccessActivity_ViewBinding implements Unbinder {
  private AddSuccessActivity target;

  private View commitView;

  @UiThread
  public AddSuccessActivity_ViewBinding(AddSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSuccessActivity_ViewBinding(final AddSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    // The commit view is bound for its click only, with no activity field, so this class holds the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw "Bindings already cleared."
    this.target = null;

    target.mTvDesc = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
