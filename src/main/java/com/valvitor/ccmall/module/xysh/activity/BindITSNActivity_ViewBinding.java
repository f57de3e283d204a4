/*
 * Binds BindITSNActivity's list container, count label and SN input field, and sends clicks on the
 * tvAdd view to addSN. tvAdd has no field on the activity; it is kept only in view2131301557 so
 * unbind can detach its listener. unbind nulls the three fields and removes that listener, and
 * throws if called a second time.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class BindITSNActivity_ViewBinding implements Unbinder {
  private BindITSNActivity target;

  private View view2131301557;

  @UiThread
  public BindITSNActivity_ViewBinding(BindITSNActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindITSNActivity_ViewBinding(final BindITSNActivity target, View source) {
    this.target = target;

    View view;
    target.llPos = Utils.findRequiredViewAsType(source, R.id.ll_pos, "field 'llPos'", LinearLayout.class);
    target.tvBindCount = Utils.findRequiredViewAsType(source, R.id.tv_bind_count, "field 'tvBindCount'", TextView.class);
    target.etSN = Utils.findRequiredViewAsType(source, R.id.etSN, "field 'etSN'", EditText.class);
    // The error description names only the method, because this view is a click target without a
    // matching field.
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'addSN'");
    view2131301557 = view;
    // Debounced, so a quick double tap on the add button calls addSN only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSN();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindITSNActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPos = null;
    target.tvBindCount = null;
    target.etSN = null;

    view2131301557.setOnClickListener(null);
    view2131301557 = null;
  }
}
