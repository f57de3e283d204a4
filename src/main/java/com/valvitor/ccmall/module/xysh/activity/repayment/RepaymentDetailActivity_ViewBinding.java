/*
 * Connects RepaymentDetailActivity's annotated fields to views in its layout and routes clicks on
 * the four tab views to onViewClicked; unbind undoes both. The one-argument constructor searches
 * the activity window's decor view, and the two-argument one searches any given root. Each lookup
 * is a required one, so every id used here must stay in the layout with a compatible view class or
 * binding throws. The tab views are also kept in this object's own fields so that unbind can
 * detach their listeners after the activity's fields are cleared.
 */
package com.valvitor.ccmall.module.xysh.activity.repayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class RepaymentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private RepaymentDetailActivity target;

  /**
   * Separate references to the clickable tabs, needed because unbind nulls the activity's fields
   * before it removes the listeners.
   */
  private View tvTabAllView;
  private View tvTabRepayingView;
  private View tvTabRepaySuccessView;
  private View tvTabRepayFailView;

  @UiThread
  public RepaymentDetailActivity_ViewBinding(RepaymentDetailActivity target) {
    // Uses the whole window as the search root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentDetailActivity_ViewBinding(final RepaymentDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class fails here with a message that names the field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    target.tvRePayDate = Utils.findRequiredViewAsType(source, R.id.tvRePayDate, "field 'tvRePayDate'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'tvCardNumber'", TextView.class);
    target.tvCheckPlan = Utils.findRequiredViewAsType(source, R.id.tvCheckPlan, "field 'tvCheckPlan'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tvBill, "field 'tvBill'", TextView.class);
    target.tvRepay = Utils.findRequiredViewAsType(source, R.id.tvRepay, "field 'tvRepay'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    // Each tab view is found once, cast into the activity field, kept for unbind, and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_tab_all, "field 'tvTabAll' and method 'onViewClicked'");
    target.tvTabAll = Utils.castView(view, R.id.tv_tab_all, "field 'tvTabAll'", TextView.class);
    tvTabAllView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_repaying, "field 'tvTabRepaying' and method 'onViewClicked'");
    target.tvTabRepaying = Utils.castView(view, R.id.tv_tab_repaying, "field 'tvTabRepaying'", TextView.class);
    tvTabRepayingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_repay_success, "field 'tvTabRepaySuccess' and method 'onViewClicked'");
    target.tvTabRepaySuccess = Utils.castView(view, R.id.tv_tab_repay_success, "field 'tvTabRepaySuccess'", TextView.class);
    tvTabRepaySuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_repay_fail, "field 'tvTabRepayFail' and method 'onViewClicked'");
    target.tvTabRepayFail = Utils.castView(view, R.id.tv_tab_repay_fail, "field 'tvTabRepayFail'", TextView.class);
    tvTabRepayFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentDetailActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that any later call hits the guard above.
    this.target = null;

    target.ivAvatar = null;
    target.tvBankName = null;
    target.tvCardType = null;
    target.tvRePayDate = null;
    target.tvCardNumber = null;
    target.tvCheckPlan = null;
    target.tvBill = null;
    target.tvRepay = null;
    target.ivState = null;
    target.tvTabAll = null;
    target.tvTabRepaying = null;
    target.tvTabRepaySuccess = null;
    target.tvTabRepayFail = null;
    target.viewPager = null;

    // Removing the listeners drops their captured reference to the activity from the views.
    tvTabAllView.setOnClickListener(null);
    tvTabAllView = null;
    tvTabRepayingView.setOnClickListener(null);
    tvTabRepayingView = null;
    tvTabRepaySuccessView.setOnClickListener(null);
    tvTabRepaySuccessView = null;
    tvTabRepayFailView.setOnClickListener(null);
    tvTabRepayFailView = null;
  }
}
