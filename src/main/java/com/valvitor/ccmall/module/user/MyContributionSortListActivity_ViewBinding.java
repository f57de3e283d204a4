/*
 * Attaches MyContributionSortListActivity's fields to views looked up by id and sends clicks on
 * the three period views to its dateSelect. The one-argument constructor searches the activity's
 * decor view, and the two-argument one accepts any root. unbind drops the target, nulls its view
 * fields and removes the click listeners, and can run only once.
 */
package com.valvitor.ccmall.module.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class MyContributionSortListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private MyContributionSortListActivity target;

  /**
   * Kept only so unbind can later remove the click listeners from these views.
   */
  private View weekSortView;
  private View monthSortView;
  private View totalSortView;

  @UiThread
  public MyContributionSortListActivity_ViewBinding(MyContributionSortListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContributionSortListActivity_ViewBinding(final MyContributionSortListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view isn't a RecyclerView; the quoted text names the
    // field in that error.
    target.mRecyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recyclerViewTag, "field 'mRecyclerViewTag'", RecyclerView.class);
    // Week, month and total each follow the same steps: find the view, cast it into the field,
    // remember it, then attach the click listener.
    view = Utils.findRequiredView(source, R.id.tvWeekSort, "field 'mTvWeekSort' and method 'dateSelect'");
    target.mTvWeekSort = Utils.castView(view, R.id.tvWeekSort, "field 'mTvWeekSort'", TextView.class);
    weekSortView = view;
    // Debounced listener that ignores rapid repeat clicks, then passes the clicked view to
    // dateSelect, whose switch reads its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthSort, "field 'mTvMonthSort' and method 'dateSelect'");
    target.mTvMonthSort = Utils.castView(view, R.id.tvMonthSort, "field 'mTvMonthSort'", TextView.class);
    monthSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTotalSort, "field 'mTvTotalSort' and method 'dateSelect'");
    target.mTvTotalSort = Utils.castView(view, R.id.tvTotalSort, "field 'mTvTotalSort'", TextView.class);
    totalSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateSelect(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContributionSortListActivity target = this.target;
    // A second unbind fails here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewTag = null;
    target.mTvWeekSort = null;
    target.mTvMonthSort = null;
    target.mTvTotalSort = null;
    target.mViewPager = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // captured target.
    weekSortView.setOnClickListener(null);
    weekSortView = null;
    monthSortView.setOnClickListener(null);
    monthSortView = null;
    totalSortView.setOnClickListener(null);
    totalSortView = null;
  }
}
