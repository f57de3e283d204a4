/*
 * Looks up the name label and both account fields by id, and sends the confirm view's debounced
 * clicks to onConfirm. unbind nulls those fields and removes the listener; a second call throws
 * because target is already null.
 */
package com.valvitor.ccmall.module.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  /**
   * Only the confirm view is kept, because it is the only one given a listener that unbind must
   * remove.
   */
  private View view7f090e95;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etAgain = Utils.findRequiredViewAsType(source, R.id.etAgain, "field 'etAgain'", EditText.class);
    // The description names only the method because no field holds this view, so it is found
    // without a cast.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onConfirm'");
    view7f090e95 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.etAccount = null;
    target.etAgain = null;

    view7f090e95.setOnClickListener(null);
    view7f090e95 = null;
  }
}
