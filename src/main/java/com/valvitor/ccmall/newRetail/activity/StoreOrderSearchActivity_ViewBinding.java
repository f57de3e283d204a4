/*
 * Binds StoreOrderSearchActivity's view fields from a root view and routes clicks on backBtn and
 * cancelBtn to its allViewClick. Each field lookup fails fast if the id is missing or the view has
 * the wrong type. unbind reverses the binding so the views no longer hold the activity.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class StoreOrderSearchActivity_ViewBinding implements Unbinder {
  private StoreOrderSearchActivity target;

  private View cancelBtnView;
  private View backBtnView;

  @UiThread
  public StoreOrderSearchActivity_ViewBinding(StoreOrderSearchActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOrderSearchActivity_ViewBinding(final StoreOrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.keywordEt = Utils.findRequiredViewAsType(source, R.id.keywordEt, "field 'keywordEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'allViewClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach allViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'allViewClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreOrderSearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keywordEt = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.cancelBtn = null;
    target.tv_no_data = null;

    // Clearing the click listeners drops the anonymous classes that reference the activity.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
