/*
 * Connects CommitCCVSuccessActivity's receiver-address field and its back button, and undoes this
 * in unbind. The address view is found by id and cast to TextView, failing with the quoted field
 * name if missing or of another type. tv_back has no field and is only wired, through a debouncing
 * listener, to the no-argument onViewClicked, which finishes the screen.
 */
package com.valvitor.ccmall.module.ccv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class CommitCCVSuccessActivity_ViewBinding implements Unbinder {
  private CommitCCVSuccessActivity target;

  private View tvBackView;

  @UiThread
  public CommitCCVSuccessActivity_ViewBinding(CommitCCVSuccessActivity target) {
    // The one-argument form searches under the window's decor view, so the layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitCCVSuccessActivity_ViewBinding(final CommitCCVSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvReceiverAddr = Utils.findRequiredViewAsType(source, R.id.tv_receiver_addr, "field 'tvReceiverAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitCCVSuccessActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceiverAddr = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
