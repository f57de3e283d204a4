/*
 * Binds the list activity's RecyclerView, SmartRefreshLayout and empty-state ViewStub fields to
 * their layout views, and nulls them on unbind.
 */
package com.valvitor.ccmall.module.jkp.newjkp.activity;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitor.ccmall.R;

public class PlatformChannelProductListActivity_ViewBinding implements Unbinder {
  private PlatformChannelProductListActivity target;

  @UiThread
  public PlatformChannelProductListActivity_ViewBinding(PlatformChannelProductListActivity target) {
    // Searches the window's decor view, which contains the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformChannelProductListActivity_ViewBinding(PlatformChannelProductListActivity target,
      View source) {
    this.target = target;
    // Each lookup throws if its id is missing or of a different type, so every one of the three
    // views is required in the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.vsEmpty = Utils.findRequiredViewAsType(source, R.id.vsEmpty, "field 'vsEmpty'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformChannelProductListActivity target = this.target;
    // Guards against a second unbind; target is nulled right after, so the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.vsEmpty = null;
  }
}
