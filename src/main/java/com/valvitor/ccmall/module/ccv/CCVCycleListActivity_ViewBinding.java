/*
 * Binds CCVCycleListActivity's refresh layout, list and empty-state view to its fields by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's whole window.
 * Each lookup fails with an error that names the field if the id is missing or has another type.
 */
package com.valvitor.ccmall.module.ccv;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.NoData;

public class CCVCycleListActivity_ViewBinding implements Unbinder {
  private CCVCycleListActivity target;

  @UiThread
  public CCVCycleListActivity_ViewBinding(CCVCycleListActivity target) {
    // The window's decor view is the root, so any id inside the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CCVCycleListActivity_ViewBinding(CCVCycleListActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the failure message when the view is absent or of the
    // wrong class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", NoData.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CCVCycleListActivity target = this.target;
    // unbind is single-use, and a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before its fields are nulled, so the binding no longer refers
    // to the activity.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoDataLayout = null;
  }
}
