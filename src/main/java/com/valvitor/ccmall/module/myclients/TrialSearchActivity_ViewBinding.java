/*
 * Connects TrialSearchActivity's annotated fields to views found by id and sends clicks on the
 * back and clean buttons to onViewClicked. unbind undoes all of this. The one-argument constructor
 * searches from the activity window's decor view; the other accepts any root view. Each lookup
 * throws with the quoted field name if the id is missing or the view has the wrong type. The two
 * clickable views are kept here so unbind can detach their listeners.
 */
package com.valvitor.ccmall.module.myclients;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class TrialSearchActivity_ViewBinding implements Unbinder {
  private TrialSearchActivity target;

  private View backBtnView;
  private View cleanBtnView;

  @UiThread
  public TrialSearchActivity_ViewBinding(TrialSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialSearchActivity_ViewBinding(final TrialSearchActivity target, View source) {
    this.target = target;

    View view;
    // Both buttons share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a double tap
    // finishes or clears only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The keyword box and the list views are bound as fields only; no click handler is attached to
    // them.
    target.keywordEt = Utils.findRequiredViewAsType(source, R.id.keywordEt, "field 'keywordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cleanBtn, "field 'cleanBtn' and method 'onViewClicked'");
    target.cleanBtn = Utils.castView(view, R.id.cleanBtn, "field 'cleanBtn'", ImageView.class);
    cleanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvList'", RecyclerView.class);
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialSearchActivity target = this.target;
    // target is cleared on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.keywordEt = null;
    target.cleanBtn = null;
    target.mRvList = null;
    target.mLayoutRefresh = null;

    // Removing the listeners keeps the views from holding closures that reference the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    cleanBtnView.setOnClickListener(null);
    cleanBtnView = null;
  }
}
