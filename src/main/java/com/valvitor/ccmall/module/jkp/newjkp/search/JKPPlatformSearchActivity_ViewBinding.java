/*
 * Connects the search activity's view fields to views under a root view and routes taps on the
 * cancel, clean and back buttons to cancelSearch, cleanKeyword and onBack. The one-argument
 * constructor uses the window's decor view as that root. Each clickable view is kept in its own
 * field so that unbind can remove its listener after nulling the activity's fields. A second
 * unbind throws.
 */
package com.valvitor.ccmall.module.jkp.newjkp.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.valvitor.ccmall.R;

public class JKPPlatformSearchActivity_ViewBinding implements Unbinder {
  private JKPPlatformSearchActivity target;

  private View cancelBtnView;

  private View cleanBtnView;

  private View backBtnView;

  @UiThread
  public JKPPlatformSearchActivity_ViewBinding(JKPPlatformSearchActivity target) {
    // The decor view is the window's top-level view, so every id set by setContentView can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JKPPlatformSearchActivity_ViewBinding(final JKPPlatformSearchActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mKeywordsLayout = Utils.findRequiredViewAsType(source, R.id.keywordsLayout, "field 'mKeywordsLayout'", ScrollView.class);
    target.mHotKeywordsLayout = Utils.findRequiredViewAsType(source, R.id.hotKeywordsLayout, "field 'mHotKeywordsLayout'", FlexboxLayout.class);
    View view;
    // The view is found untyped first because the same object is needed three ways: cast into
    // mCancelBtn, kept as cancelBtnView and given the click listener.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'cancelSearch'");
    target.mCancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'mCancelBtn'", TextView.class);
    cancelBtnView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a fast double tap calls cancelSearch only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.cleanBtn, "field 'mCleanBtn' and method 'cleanKeyword'");
    target.mCleanBtn = Utils.castView(view, R.id.cleanBtn, "field 'mCleanBtn'", ImageView.class);
    cleanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanKeyword();
      }
    });
    target.mKeywordEt = Utils.findRequiredViewAsType(source, R.id.keywordEt, "field 'mKeywordEt'", EditText.class);
    target.ivSearchTop = Utils.findRequiredViewAsType(source, R.id.iv_search_top, "field 'ivSearchTop'", ImageView.class);
    // backBtn has no field on the activity; only its view is kept, so that unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBack'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JKPPlatformSearchActivity target = this.target;
    // target is nulled before the fields are cleared, so a second call always fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mKeywordsLayout = null;
    target.mHotKeywordsLayout = null;
    target.mCancelBtn = null;
    target.mCleanBtn = null;
    target.mKeywordEt = null;
    target.ivSearchTop = null;

    // The anonymous listeners hold the final target, so removing them stops the views from keeping
    // the activity reachable.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
