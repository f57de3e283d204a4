/*
 * Wires a HighGoActivity to its layout. The constructor looks up each required view under a root
 * view, stores it in the activity's fields, and attaches debounced click listeners that forward to
 * back() or allClick(View). The four clickable views are also kept in this object so that unbind()
 * can detach their listeners. unbind() must come after construction and may run only once, because
 * a second call finds the target cleared and throws.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class HighGoActivity_ViewBinding implements Unbinder {
  private HighGoActivity target;

  /**
   * Holds the back view so unbind() can remove its listener; the next three fields do the same for
   * the other clickable views.
   */
  private View view7f0900df;

  private View view7f090adc;

  private View view7f090adb;

  private View view7f091157;

  @UiThread
  public HighGoActivity_ViewBinding(HighGoActivity target) {
    // Searches from the window's decor view, so every id must exist somewhere in the activity's
    // content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighGoActivity_ViewBinding(final HighGoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.tvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tv_message_number, "field 'tvMessageNumber'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tv_quity = Utils.findRequiredViewAsType(source, R.id.tv_quity, "field 'tv_quity'", TextView.class);
    target.tv_geatured = Utils.findRequiredViewAsType(source, R.id.tv_geatured, "field 'tv_geatured'", TextView.class);
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    target.mBarPading = Utils.findRequiredView(source, R.id.barPading, "field 'mBarPading'");
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Three views share allClick and pass the clicked view, so the activity can tell them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.rl_haigou_quity, "method 'allClick'");
    view7f090adc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_featured, "method 'allClick'");
    view7f090adb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'allClick'");
    view7f091157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HighGoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail at the null check above instead of nulling
    // the fields twice.
    this.target = null;

    target.tvMessageNumber = null;
    target.mViewPager = null;
    target.tv_quity = null;
    target.tv_geatured = null;
    target.view_1 = null;
    target.view_2 = null;
    target.mBarPading = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f090adc.setOnClickListener(null);
    view7f090adc = null;
    view7f090adb.setOnClickListener(null);
    view7f090adb = null;
    view7f091157.setOnClickListener(null);
    view7f091157 = null;
  }
}
