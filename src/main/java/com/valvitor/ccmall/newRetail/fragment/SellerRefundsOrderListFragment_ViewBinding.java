/*
 * Binds the fragment's four annotated views from the inflated layout and wires tvCategory's click
 * to onViewClicked through a debouncing listener; unbind undoes all of this. The layout must
 * contain all four ids, and unbind may run only once per binding.
 */
package com.valvitor.ccmall.newRetail.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class SellerRefundsOrderListFragment_ViewBinding implements Unbinder {
  private SellerRefundsOrderListFragment target;

  private View tvCategoryView;

  @UiThread
  public SellerRefundsOrderListFragment_ViewBinding(final SellerRefundsOrderListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field for that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutCategory = Utils.findRequiredViewAsType(source, R.id.layoutCategory, "field 'layoutCategory'", LinearLayout.class);
    // The message names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.tvCategory, "field 'tvCategory' and method 'onViewClicked'");
    target.tvCategory = Utils.castView(view, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellerRefundsOrderListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layoutCategory = null;
    target.tvCategory = null;

    // Removing the listener stops the view from keeping a reference to the old fragment.
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
  }
}
