/*
 * Connects a SettingSpecDialog to its layout. The constructor finds the selling price, market
 * price, stock and weight inputs and the cancel and confirm buttons under a root view, and stores
 * each one in a field on the dialog. Both buttons get debounced click listeners that pass the
 * clicked view to onClose or onConfirm. unbind undoes this exactly once: it drops the dialog
 * reference, nulls the six fields and removes both listeners, and it throws if called again.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.DecimalEditText;

public class SettingSpecDialog_ViewBinding implements Unbinder {
  private SettingSpecDialog target;

  private View view2131231207;

  private View view2131231004;

  @UiThread
  public SettingSpecDialog_ViewBinding(SettingSpecDialog target) {
    // Uses the dialog window's decor view as the search root, so the whole dialog layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingSpecDialog_ViewBinding(final SettingSpecDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.mEtSellingPrice = Utils.findRequiredViewAsType(source, R.id.etSellingPrice, "field 'mEtSellingPrice'", DecimalEditText.class);
    target.mEtMarketPrice = Utils.findRequiredViewAsType(source, R.id.etMarketPrice, "field 'mEtMarketPrice'", DecimalEditText.class);
    target.mEtStock = Utils.findRequiredViewAsType(source, R.id.etStock, "field 'mEtStock'", EditText.class);
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'mEtWeight'", DecimalEditText.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'onClose'");
    target.mCancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'mCancelBtn'", TextView.class);
    // Keeps its own reference to the button so unbind can still remove the listener after the
    // dialog's field is nulled.
    view2131231004 = view;
    // Debouncing suppresses rapid repeated taps, so a quick double tap does not close the dialog
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'mConfirmBtn' and method 'onConfirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'mConfirmBtn'", TextView.class);
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSpecDialog target = this.target;
    // Clearing target right after this check is what makes a second unbind fail here instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSellingPrice = null;
    target.mEtMarketPrice = null;
    target.mEtStock = null;
    target.mEtWeight = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;

    // Each listener captured the dialog, so removing it stops the button from keeping the dialog
    // reachable.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
  }
}
