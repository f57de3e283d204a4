/*
 * Binds the activity's swipe-refresh layout and list RecyclerView to the views with ids
 * layoutRefresh and rvList, and clears both fields again when unbind is called.
 */
package com.valvitor.ccmall.module.product;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class SalePriductListActivity_ViewBinding implements Unbinder {
  private SalePriductListActivity target;

  @UiThread
  public SalePriductListActivity_ViewBinding(SalePriductListActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the activity
    // must already have set its content before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalePriductListActivity_ViewBinding(SalePriductListActivity target, View source) {
    this.target = target;

    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalePriductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.mLayoutRefresh = null;
    target.mRvList = null;
  }
}
