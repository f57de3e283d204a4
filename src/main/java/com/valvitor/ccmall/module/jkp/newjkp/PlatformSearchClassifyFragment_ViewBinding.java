/*
 * Connects PlatformSearchClassifyFragment's recycler view, refresh layout and empty-view stub to
 * the views in its inflated layout, and nulls them again on unbind. The fragment's
 * ButterKnife.bind call in onCreateView creates this binding, so the fields are ready before
 * initView and the first load.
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

public class PlatformSearchClassifyFragment_ViewBinding implements Unbinder {
  private PlatformSearchClassifyFragment target;

  @UiThread
  public PlatformSearchClassifyFragment_ViewBinding(PlatformSearchClassifyFragment target,
      View source) {
    this.target = target;

    // Each lookup requires the id to be present in the layout with the given type; the quoted
    // field name appears in the error if it is not.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.vsEmpty = Utils.findRequiredViewAsType(source, R.id.vsEmpty, "field 'vsEmpty'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformSearchClassifyFragment target = this.target;
    // Unbinding a second time throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.vsEmpty = null;
  }
}
