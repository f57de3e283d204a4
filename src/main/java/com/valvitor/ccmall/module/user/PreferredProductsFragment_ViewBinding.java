/*
 * Binds PreferredProductsFragment's refresh layout, list, no-data view and select icon from the
 * inflated fragment view, and routes clicks on the select row to hideSelect. Only that row is kept
 * here, so that unbind can detach its listener. unbind nulls the fragment's bound fields and
 * throws if it is called a second time.
 */
package com.valvitor.ccmall.module.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.NoData;

public class PreferredProductsFragment_ViewBinding implements Unbinder {
  private PreferredProductsFragment target;

  /**
   * Kept only so that unbind can remove the listener; the row itself is not assigned to any
   * fragment field.
   */
  private View mLlSelectView;

  @UiThread
  public PreferredProductsFragment_ViewBinding(final PreferredProductsFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", NoData.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    View view;
    // hideSelect takes no arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.llSelect, "method 'hideSelect'");
    mLlSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.hideSelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferredProductsFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its request callbacks check
    // mRefreshLayout before using it.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoDataLayout = null;
    target.ivSelect = null;

    mLlSelectView.setOnClickListener(null);
    mLlSelectView = null;
  }
}
