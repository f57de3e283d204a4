/*
 * Wires a ShareDialog to its layout. The constructor stores the share text view, its container,
 * the mini-program label and a companion view on the dialog. It then gives four views debounced
 * click listeners: tvMini goes to miniProgram, the circle and friend share buttons go to
 * shareToCircle and shareToFriend, and cancel goes to onClose. None of these handlers receives the
 * clicked view. The share and cancel buttons are held only by this object, not by the dialog.
 * unbind runs once, nulling the four dialog fields and detaching all four listeners, and a second
 * call throws IllegalStateException.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View view2131231878;

  private View view2131231848;

  private View view2131231850;

  private View view2131231004;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    target.tvShareText = Utils.findRequiredViewAsType(source, R.id.tvShareText, "field 'tvShareText'", TextView.class);
    target.llShareTextContainer = Utils.findRequiredViewAsType(source, R.id.llShareTextContainer, "field 'llShareTextContainer'", LinearLayout.class);
    // tvMini is both a dialog field and a click target, so the found view is cast for the field
    // and also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.tvMini, "field 'tvMini' and method 'miniProgram'");
    target.tvMini = Utils.castView(view, R.id.tvMini, "field 'tvMini'", TextView.class);
    view2131231878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.miniProgram();
      }
    });
    // viewMini is stored as a plain View, with no type check and no listener.
    target.viewMini = Utils.findRequiredView(source, R.id.viewMini, "field 'viewMini'");
    // The description names only the method because no dialog field holds this button, so
    // view2131231848 is its only reference.
    view = Utils.findRequiredView(source, R.id.shareCircleBtn, "method 'shareToCircle'");
    view2131231848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToCircle();
      }
    });
    // The friend share button follows the same pattern: a method-only binding whose view is kept
    // here alone.
    view = Utils.findRequiredView(source, R.id.shareFriendBtn, "method 'shareToFriend'");
    view2131231850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToFriend();
      }
    });
    // Unlike SettingSpecDialog's cancel handler, onClose here takes no argument.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onClose'");
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated call fails at the check above rather than partway
    // through.
    this.target = null;

    target.tvShareText = null;
    target.llShareTextContainer = null;
    target.tvMini = null;
    target.viewMini = null;

    // Detaching each listener releases the dialog it captured, so the views no longer keep it
    // alive.
    view2131231878.setOnClickListener(null);
    view2131231878 = null;
    view2131231848.setOnClickListener(null);
    view2131231848 = null;
    view2131231850.setOnClickListener(null);
    view2131231850 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
  }
}
