/*
 * Connects the search screen's layout to JKPSearchActivity. It looks up each view by id, stores it
 * in the matching activity field, and attaches click handlers so that the cancel, clean and back
 * buttons call the activity's methods. The required-view lookups fail at bind time when an id is
 * missing or has the wrong type. unbind() undoes all of this exactly once.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.valvitor.ccmall.R;

public class JKPSearchActivity_ViewBinding implements Unbinder {
  private JKPSearchActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296599;

  private View view2131296678;

  private View view2131296480;

  @UiThread
  public JKPSearchActivity_ViewBinding(JKPSearchActivity target) {
    // Without an explicit root, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JKPSearchActivity_ViewBinding(final JKPSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mKeywordsLayout = Utils.findRequiredViewAsType(source, R.id.keywordsLayout, "field 'mKeywordsLayout'", ScrollView.class);
    target.mHotKeywordsLayout = Utils.findRequiredViewAsType(source, R.id.hotKeywordsLayout, "field 'mHotKeywordsLayout'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'mCancelBtn' and method 'cancelSearch'");
    target.mCancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'mCancelBtn'", TextView.class);
    view2131296599 = view;
    // The debouncing listener filters out rapid repeated taps, so a double tap does not call
    // cancelSearch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.cleanBtn, "field 'mCleanBtn' and method 'cleanKeyword'");
    target.mCleanBtn = Utils.castView(view, R.id.cleanBtn, "field 'mCleanBtn'", ImageView.class);
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanKeyword();
      }
    });
    target.mKeywordEt = Utils.findRequiredViewAsType(source, R.id.keywordEt, "field 'mKeywordEt'", EditText.class);
    target.noDataLayout = Utils.findRequiredView(source, R.id.noDataLayout, "field 'noDataLayout'");
    target.noDataLabel = Utils.findRequiredViewAsType(source, R.id.noDataLabel, "field 'noDataLabel'", TextView.class);
    // The back button is looked up only to attach onBack; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBack'");
    view2131296480 = view;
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
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // silently running again.
    JKPSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mKeywordsLayout = null;
    target.mHotKeywordsLayout = null;
    target.mCancelBtn = null;
    target.mCleanBtn = null;
    target.mKeywordEt = null;
    target.noDataLayout = null;
    target.noDataLabel = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
  }
}
