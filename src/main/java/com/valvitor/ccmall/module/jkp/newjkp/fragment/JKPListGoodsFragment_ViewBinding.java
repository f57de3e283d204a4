/*
 * Looks up the goods fragment's swipe layout and grid by view id under a root view and stores them
 * in its fields. unbind clears those fields again.
 */
package com.valvitor.ccmall.module.jkp.newjkp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class JKPListGoodsFragment_ViewBinding implements Unbinder {
  private JKPListGoodsFragment target;

  @UiThread
  public JKPListGoodsFragment_ViewBinding(JKPListGoodsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is of another type, and the
    // message names the field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout_jkp_list_Goods, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_jkp_list_Goods, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JKPListGoodsFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
