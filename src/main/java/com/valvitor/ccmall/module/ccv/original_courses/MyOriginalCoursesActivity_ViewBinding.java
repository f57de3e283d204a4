/*
 * Connects MyOriginalCoursesActivity's annotated views and its upload-button click to the inflated
 * layout, and undoes this in unbind. The one-argument constructor searches the window's decor
 * view, so it must run after setContentView. The findRequired calls throw if a view is missing or
 * has the wrong type. The clicked view is kept in view7f0b01da so that unbind can remove its
 * listener.
 */
package com.valvitor.ccmall.module.ccv.original_courses;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class MyOriginalCoursesActivity_ViewBinding implements Unbinder {
  private MyOriginalCoursesActivity target;

  private View view7f0b01da;

  @UiThread
  public MyOriginalCoursesActivity_ViewBinding(MyOriginalCoursesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOriginalCoursesActivity_ViewBinding(final MyOriginalCoursesActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.uploadNewCourses, "field 'uploadNewCourses' and method 'onViewClicked'");
    target.uploadNewCourses = Utils.castView(view, R.id.uploadNewCourses, "field 'uploadNewCourses'", TextView.class);
    view7f0b01da = view;
    // DebouncingOnClickListener drops rapid repeated taps before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvList'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOriginalCoursesActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadNewCourses = null;
    target.mSwipeRefreshLayout = null;
    target.mRvList = null;
    target.tvTips = null;

    view7f0b01da.setOnClickListener(null);
    view7f0b01da = null;
  }
}
