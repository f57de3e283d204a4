/*
 * Connects the dialog fragment to its inflated view. The constructor assigns the message text view
 * to the fragment and routes clicks on the confirm button to onViewClicked. unbind undoes both,
 * after which the instance cannot be used again.
 */
package com.valvitor.ccmall.module.world.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class RealNameTipsDialogFragment_ViewBinding implements Unbinder {
  private RealNameTipsDialogFragment target;

  private View tvKnownItView;

  @UiThread
  public RealNameTipsDialogFragment_ViewBinding(final RealNameTipsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a TextView; the quoted text names the field in that
    // error.
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tvMsgContent, "field 'tvMsgContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvKnownIt, "method 'onViewClicked'");
    tvKnownItView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished, so a double tap confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameTipsDialogFragment target = this.target;
    // Target null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgContent = null;

    tvKnownItView.setOnClickListener(null);
    tvKnownItView = null;
  }
}
