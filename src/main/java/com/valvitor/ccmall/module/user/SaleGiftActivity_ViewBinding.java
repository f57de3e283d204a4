/*
 * Binds SaleGiftActivity's view fields to the views with matching ids in source, and routes clicks
 * on the two kind tabs to the activity's onClick. The constructor fills every field and keeps the
 * two clickable views so that unbind can detach their listeners. unbind then clears the fields and
 * the target, and a second unbind throws IllegalStateException.
 */
package com.valvitor.ccmall.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class SaleGiftActivity_ViewBinding<T extends SaleGiftActivity> implements Unbinder {
  protected T target;

  private View view2131299460;

  private View view2131299565;

  @UiThread
  public SaleGiftActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvList'", RecyclerView.class);
    // Each tab is first looked up as a plain view because it needs both a typed field and a click
    // listener; that view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_retail_gift_box, "field 'tvRetailGiftBox' and method 'onClick'");
    target.tvRetailGiftBox = Utils.castView(view, R.id.tv_retail_gift_box, "field 'tvRetailGiftBox'", TextView.class);
    view2131299460 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick passes the clicked
    // view to target.onClick, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wholesale_set_meal, "field 'tvWholesaleSetMeal' and method 'onClick'");
    target.tvWholesaleSetMeal = Utils.castView(view, R.id.tv_wholesale_set_meal, "field 'tvWholesaleSetMeal'", TextView.class);
    view2131299565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.tvSelMeal = Utils.findRequiredViewAsType(source, R.id.tv_sel_meal, "field 'tvSelMeal'", TextView.class);
    target.tvGiftAllNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_all_num, "field 'tvGiftAllNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSwipeRefreshLayout = null;
    target.mRvList = null;
    target.tvRetailGiftBox = null;
    target.tvWholesaleSetMeal = null;
    target.etPhone = null;
    target.tvGift = null;
    target.tvSelMeal = null;
    target.tvGiftAllNum = null;

    // Detaching the listeners drops the references they hold to the activity.
    view2131299460.setOnClickListener(null);
    view2131299460 = null;
    view2131299565.setOnClickListener(null);
    view2131299565 = null;

    this.target = null;
  }
}
