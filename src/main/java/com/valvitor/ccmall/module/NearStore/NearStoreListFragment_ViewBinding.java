/*
 * Binds NearStoreListFragment's list, pull-to-refresh container and header from a caller-supplied
 * root view into the fragment's fields, and clears them on unbind. No click listeners are wired,
 * so unbind only nulls fields.
 */
package com.valvitor.ccmall.module.NearStore;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.HeaderLayout;

public class NearStoreListFragment_ViewBinding implements Unbinder {
  private NearStoreListFragment target;

  @UiThread
  public NearStoreListFragment_ViewBinding(NearStoreListFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearStoreListFragment target = this.target;
    // Throws on a second call, since target is already null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLayoutRefresh = null;
    target.mHeaderLayout = null;
  }
}
