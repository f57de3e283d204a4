/*
 * Binds and clears the three view fields of WorldCatgoryFragment. The constructor looks up each
 * required view by id in the inflated layout and assigns it to the target's fields, failing if a
 * view is missing or has the wrong type. unbind sets those fields back to null so the fragment
 * keeps no views, and it may be called only once.
 */
package com.valvitor.ccmall.module.world.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitor.ccmall.R;

public class WorldCatgoryFragment_ViewBinding implements Unbinder {
  private WorldCatgoryFragment target;

  @UiThread
  public WorldCatgoryFragment_ViewBinding(WorldCatgoryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutNodata = Utils.findRequiredViewAsType(source, R.id.layoutNodata, "field 'mLayoutNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldCatgoryFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLayoutNodata = null;
  }
}
