/*
 * Connects the list activity's refresh layout and RecyclerView fields to views found by id under a
 * root view. unbind clears both fields and releases the activity held by this binding.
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

public class NewUpPriductListActivity_ViewBinding implements Unbinder {
  private NewUpPriductListActivity target;

  @UiThread
  public NewUpPriductListActivity_ViewBinding(NewUpPriductListActivity target) {
    // The window's decor view is used as the lookup root, so this must run after the activity's
    // content view is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUpPriductListActivity_ViewBinding(NewUpPriductListActivity target, View source) {
    this.target = target;

    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUpPriductListActivity target = this.target;
    // A second unbind fails fast instead of quietly nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRefresh = null;
    target.mRvList = null;
  }
}
