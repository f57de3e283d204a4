/*
 * Connects XinYongUserActivity's annotated fields and click methods to the views of its layout,
 * and undoes that connection. The constructor looks up each required view, assigns the view fields
 * and installs debounced click listeners that call the activity's handlers; unbind nulls those
 * fields and removes the listeners. It must be constructed after setContentView, since it searches
 * the given root view, and unbind may be called only once.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class XinYongUserActivity_ViewBinding implements Unbinder {
  private XinYongUserActivity target;

  /**
   * Views with click handlers are kept here so unbind can detach their listeners; views bound only
   * to a method have no field on the activity.
   */
  private View viewCheckRates;

  private View viewUpgrade;

  private View viewLayoutReceivables;

  private View viewLlBankAdmin;

  private View viewLlRepaymentPlan;

  private View viewRlInvite;

  @UiThread
  public XinYongUserActivity_ViewBinding(XinYongUserActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinYongUserActivity_ViewBinding(final XinYongUserActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type throws at once, with the description string naming the
    // field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tvProfit, "field 'tvProfit'", TextView.class);
    target.tvRunningCount = Utils.findRequiredViewAsType(source, R.id.tvRunningCount, "field 'tvRunningCount'", TextView.class);
    target.mTvMemberGrade = Utils.findRequiredViewAsType(source, R.id.tvMemberGrade, "field 'mTvMemberGrade'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'mTvDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCheckRates, "field 'mTvCheckRates' and method 'onViewClicked'");
    target.mTvCheckRates = Utils.castView(view, R.id.tvCheckRates, "field 'mTvCheckRates'", TextView.class);
    viewCheckRates = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap starts one
    // handler call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpgrade, "field 'mTvUpgrade' and method 'onViewClicked'");
    target.mTvUpgrade = Utils.castView(view, R.id.tvUpgrade, "field 'mTvUpgrade'", TextView.class);
    viewUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is needed only for its click handler, so nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.layoutReceivables, "method 'receivable'");
    viewLayoutReceivables = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receivable();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBankAdmin, "method 'bankAdmin'");
    viewLlBankAdmin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankAdmin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repayment_plan, "method 'onRepaymentPlan'");
    viewLlRepaymentPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRepaymentPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlInvite, "method 'onViewClicked'");
    viewRlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XinYongUserActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.tvProfit = null;
    target.tvRunningCount = null;
    target.mTvMemberGrade = null;
    target.mTvDescribe = null;
    target.mTvCheckRates = null;
    target.mTvUpgrade = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewCheckRates.setOnClickListener(null);
    viewCheckRates = null;
    viewUpgrade.setOnClickListener(null);
    viewUpgrade = null;
    viewLayoutReceivables.setOnClickListener(null);
    viewLayoutReceivables = null;
    viewLlBankAdmin.setOnClickListener(null);
    viewLlBankAdmin = null;
    viewLlRepaymentPlan.setOnClickListener(null);
    viewLlRepaymentPlan = null;
    viewRlInvite.setOnClickListener(null);
    viewRlInvite = null;
  }
}
