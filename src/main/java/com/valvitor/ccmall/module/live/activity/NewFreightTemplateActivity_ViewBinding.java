/*
 * Connects NewFreightTemplateActivity to its layout by finding the swipe layout, the list and the
 * add button in a root view and storing them in the activity's fields. Clicks on the add button go
 * through a debouncing listener to the activity's onClick. unbind reverses this by clearing the
 * fields and the listener, and it can run only once.
 */
package com.valvitor.ccmall.module.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class NewFreightTemplateActivity_ViewBinding implements Unbinder {
  private NewFreightTemplateActivity target;

  private View tvAddNextView;

  @UiThread
  public NewFreightTemplateActivity_ViewBinding(NewFreightTemplateActivity target) {
    // With no root view given, the lookup uses the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFreightTemplateActivity_ViewBinding(final NewFreightTemplateActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_new_freight_Template, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_new_freight_Template, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_next, "method 'onClick'");
    tvAddNextView = view;
    // The debouncing listener filters out repeated taps before forwarding the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFreightTemplateActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    tvAddNextView.setOnClickListener(null);
    tvAddNextView = null;
  }
}
