/*
 * Binds MyContributionSortFragment's date tabs and date layout after the base list fragment's
 * bindings. Clicks on all three tabs go to dateSelect with the clicked view, and dateSelect tells
 * them apart by id. unbind clears this class's fields and listeners, then calls the base unbind.
 * It throws if called a second time.
 */
package com.valvitor.ccmall.module.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseListFragment_ViewBinding;

public class MyContributionSortFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private MyContributionSortFragment target;

  private View view2131300480;

  private View view2131300169;

  private View view2131300452;

  @UiThread
  public MyContributionSortFragment_ViewBinding(final MyContributionSortFragment target,
      View source) {
    // The superclass first binds the fields declared in BaseListFragment, using the same root
    // view.
    super(target, source);

    this.target = target;

    View view;
    // Each tab is both a field and a click target. It is found once as a plain View, cast to
    // TextView for the field, and kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tvWeekSort, "field 'mTvWeekSort' and method 'dateSelect'");
    target.mTvWeekSort = Utils.castView(view, R.id.tvWeekSort, "field 'mTvWeekSort'", TextView.class);
    view2131300480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMonthSort, "field 'mTvMonthSort' and method 'dateSelect'");
    target.mTvMonthSort = Utils.castView(view, R.id.tvMonthSort, "field 'mTvMonthSort'", TextView.class);
    view2131300169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTotalSort, "field 'mTvTotalSort' and method 'dateSelect'");
    target.mTvTotalSort = Utils.castView(view, R.id.tvTotalSort, "field 'mTvTotalSort'", TextView.class);
    view2131300452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateSelect(p0);
      }
    });
    target.mLayoutDate = Utils.findRequiredViewAsType(source, R.id.layoutDate, "field 'mLayoutDate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyContributionSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWeekSort = null;
    target.mTvMonthSort = null;
    target.mTvTotalSort = null;
    target.mLayoutDate = null;

    view2131300480.setOnClickListener(null);
    view2131300480 = null;
    view2131300169.setOnClickListener(null);
    view2131300169 = null;
    view2131300452.setOnClickListener(null);
    view2131300452 = null;

    // The base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
