/*
 * Binds the cart screen's views from a source view onto a CartFragment's fields and wires the
 * next, delete and check-all views to fragment methods. The constructor looks up each view by id
 * and casts it to the field's type, keeping the three clickable views in this object's own fields
 * as well. unbind clears the fragment's fields and those three listeners, and may run only once,
 * since a second call finds target null and throws.
 */
package com.valvitor.ccmall.module.cart;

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
import com.valvitor.ccmall.shared.component.HeaderLayout;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * Kept only so unbind can detach the delete button's click listener.
   */
  private View view2131296385;

  /**
   * Kept only so unbind can detach the next button's click listener.
   */
  private View view2131296387;

  /**
   * Kept only so unbind can detach the check-all view's click listener.
   */
  private View view2131296513;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent from
    // source or the view is not of the given type, so the layout must contain every id bound here.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'mHeaderLayout'", HeaderLayout.class);
    target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.totalLayout, "field 'mTotalLayout'", LinearLayout.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'mTotalTv'", TextView.class);
    // The clickable views are fetched untyped first so the same view can be both cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'mNextBtn' and method 'onNext'");
    target.mNextBtn = Utils.castView(view, R.id.nextBtn, "field 'mNextBtn'", TextView.class);
    view2131296387 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after another, so a rapid
    // double tap calls onNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'mDeleteBtn' and method 'deleteSelectedItems'");
    target.mDeleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'mDeleteBtn'", TextView.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteSelectedItems();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkAll, "field 'mCheckAllBtn' and method 'onCheckAll'");
    target.mCheckAllBtn = Utils.castView(view, R.id.checkAll, "field 'mCheckAllBtn'", TextView.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two handlers, onCheckAll receives the clicked view.
        target.onCheckAll(p0);
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mTvRatio = Utils.findRequiredViewAsType(source, R.id.tvRatio, "field 'mTvRatio'", TextView.class);
    target.mTvLibaoTip = Utils.findRequiredViewAsType(source, R.id.tvLibaoTip, "field 'mTvLibaoTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // Guards against a second unbind; target is the only marker of whether bindings are still
    // live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mHeaderLayout = null;
    target.mTotalLayout = null;
    target.mTotalTv = null;
    target.mNextBtn = null;
    target.mDeleteBtn = null;
    target.mCheckAllBtn = null;
    target.mLayoutBottom = null;
    target.mTvRatio = null;
    target.mTvLibaoTip = null;

    // Removing the listeners drops the anonymous handlers, which hold the fragment, from the
    // views.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
  }
}
