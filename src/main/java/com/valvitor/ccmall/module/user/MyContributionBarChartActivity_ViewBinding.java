/*
 * Connects MyContributionBarChartActivity to its layout by looking up each annotated view under a
 * root view and assigning it to the activity's field. It also routes clicks on the three detail
 * views to PSPDetail, TSPDetail and PCPDetail. The clicked views are kept in fields so unbind can
 * detach their listeners. unbind may run only once; it clears the activity's view fields and the
 * listeners, so the views no longer reference the activity.
 */
package com.valvitor.ccmall.module.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.valvitor.ccmall.R;

public class MyContributionBarChartActivity_ViewBinding implements Unbinder {
  private MyContributionBarChartActivity target;

  private View view2131300213;

  private View view2131300418;

  private View view2131300211;

  @UiThread
  public MyContributionBarChartActivity_ViewBinding(MyContributionBarChartActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContributionBarChartActivity_ViewBinding(final MyContributionBarChartActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is missing or has the wrong type. The quoted text
    // names the field in that error.
    target.mTvPSPVaule = Utils.findRequiredViewAsType(source, R.id.tvPSPVaule, "field 'mTvPSPVaule'", TextView.class);
    target.mBarChartPSP = Utils.findRequiredViewAsType(source, R.id.barChartPSP, "field 'mBarChartPSP'", BarChart.class);
    target.mBarChartTSP = Utils.findRequiredViewAsType(source, R.id.barChartTSP, "field 'mBarChartTSP'", BarChart.class);
    target.mTvTSP = Utils.findRequiredViewAsType(source, R.id.tvTSP, "field 'mTvTSP'", TextView.class);
    target.mTvTSPVaule = Utils.findRequiredViewAsType(source, R.id.tvTSPVaule, "field 'mTvTSPVaule'", TextView.class);
    target.mTvTSE = Utils.findRequiredViewAsType(source, R.id.tvTSE, "field 'mTvTSE'", TextView.class);
    target.mTvTSL = Utils.findRequiredViewAsType(source, R.id.tvTSL, "field 'mTvTSL'", TextView.class);
    target.mTvPCP = Utils.findRequiredViewAsType(source, R.id.tvPCP, "field 'mTvPCP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPSPDetail, "method 'PSPDetail'");
    view2131300213 = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a rapid double
    // tap opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PSPDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTSPDetail, "method 'TSPDetail'");
    view2131300418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.TSPDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPCPDetail, "method 'PCPDetail'");
    view2131300211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PCPDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContributionBarChartActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPSPVaule = null;
    target.mBarChartPSP = null;
    target.mBarChartTSP = null;
    target.mTvTSP = null;
    target.mTvTSPVaule = null;
    target.mTvTSE = null;
    target.mTvTSL = null;
    target.mTvPCP = null;

    view2131300213.setOnClickListener(null);
    view2131300213 = null;
    view2131300418.setOnClickListener(null);
    view2131300418 = null;
    view2131300211.setOnClickListener(null);
    view2131300211 = null;
  }
}
