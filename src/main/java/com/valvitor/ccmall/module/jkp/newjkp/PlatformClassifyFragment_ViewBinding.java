/*
 * Connects PlatformClassifyFragment's recycler view, refresh layout and empty-view stub to the
 * views in its inflated layout, and nulls them again on unbind. ButterKnife.bind in the fragment's
 * onCreateView creates this binding, so the three fields are set before initView uses them.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitor.ccmall.R;

public class PlatformClassifyFragment_ViewBinding implements Unbinder {
  private PlatformClassifyFragment target;

  @UiThread
  public PlatformClassifyFragment_ViewBinding(PlatformClassifyFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the layout with the given type; the quoted field
    // name is used in the error if it does not.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.vsEmpty = Utils.findRequiredViewAsType(source, R.id.vsEmpty, "field 'vsEmpty'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformClassifyFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.vsEmpty = null;
  }
}
