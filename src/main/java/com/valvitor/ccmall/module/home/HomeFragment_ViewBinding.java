/*
 * Finds each bound view in the inflated root and stores it on the fragment. It wires debounced
 * clicks to onSearch and onCategory. The clicked views are kept so unbind can detach their
 * listeners and clear every field it set. A required lookup fails at bind time if the layout lacks
 * the id.
 */
package com.valvitor.ccmall.module.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valvitor.ccmall.R;

/**
 * Binds HomeFragment's views and the search and category clicks. unbind reverses every
 * assignment made here.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind finds it null and throws.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the listener set below.
   */
  private View searchLayoutView;

  private View tvCategoryView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mBarPadding = Utils.findRequiredView(source, R.id.barPadding, "field 'mBarPadding'");
    view = Utils.findRequiredView(source, R.id.searchLayout, "field 'mSearchLayout' and method 'onSearch'");
    // The same view is both stored as a TextView field and given the search click.
    target.mSearchLayout = Utils.castView(view, R.id.searchLayout, "field 'mSearchLayout'", TextView.class);
    searchLayoutView = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // does not open search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // tvCategory has no field on the fragment. It is looked up only to attach the click.
    view = Utils.findRequiredView(source, R.id.tvCategory, "method 'onCategory'");
    tvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarPadding = null;
    target.mSearchLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
  }
}
