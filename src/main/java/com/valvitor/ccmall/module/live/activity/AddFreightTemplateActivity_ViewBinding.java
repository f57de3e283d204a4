/*
 * Looks up the recycler view and the save TextView by id under a root view, and sends the save
 * view's clicks through a debouncing listener to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root. unbind works once: it nulls the bound
 * fields and detaches the listener, and a second call finds target already null and throws.
 */
package com.valvitor.ccmall.module.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class AddFreightTemplateActivity_ViewBinding implements Unbinder {
  private AddFreightTemplateActivity target;

  /**
   * Keeps the clicked view so unbind can still remove its listener after the activity's fields
   * have been cleared.
   */
  private View view7f091199;

  @UiThread
  public AddFreightTemplateActivity_ViewBinding(AddFreightTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFreightTemplateActivity_ViewBinding(final AddFreightTemplateActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_add_freight, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_preservation, "field 'tv_preservation' and method 'onClick'");
    target.tv_preservation = Utils.castView(view, R.id.tv_preservation, "field 'tv_preservation'", TextView.class);
    view7f091199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFreightTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_preservation = null;

    // Removing the listener drops the anonymous class's reference to the final target captured in
    // the constructor.
    view7f091199.setOnClickListener(null);
    view7f091199 = null;
  }
}
