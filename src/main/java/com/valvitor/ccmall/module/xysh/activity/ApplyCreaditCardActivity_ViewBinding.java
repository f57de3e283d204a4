/*
 * Binds the phone, ID card and name inputs of the card-application screen into activity fields and
 * sends debounced taps on the add view to add(). Lookups run under the given root, or under the
 * window's decor view by default, and each throws if its view is missing or has the wrong type.
 * unbind clears the three fields and the listener exactly once, and a second call throws.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class ApplyCreaditCardActivity_ViewBinding implements Unbinder {
  private ApplyCreaditCardActivity target;

  private View addView;

  @UiThread
  public ApplyCreaditCardActivity_ViewBinding(ApplyCreaditCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCreaditCardActivity_ViewBinding(final ApplyCreaditCardActivity target, View source) {
    this.target = target;

    View view;
    // All three inputs must exist in the layout as EditText, or construction fails before the add
    // handler is attached.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'mEtIdCard'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'mEtName'", EditText.class);
    // The add view gets only a click handler and no activity field, so only this class keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'add'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCreaditCardActivity target = this.target;
    // A null target means unbind already ran, so this check stops the fields from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtIdCard = null;
    target.mEtName = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
