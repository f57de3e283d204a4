/*
 * Connects the views of CCVTransferOutActivity to its fields and click handlers, and undoes this
 * in unbind. Each view is looked up by id under the given root and cast to the field's type,
 * failing with the quoted field name when missing or of another type. Clickable views get a
 * DebouncingOnClickListener that forwards to onViewClicked(View), except iv_clear, which calls the
 * no-argument overload. unbind may run only once.
 */
package com.valvitor.ccmall.module.ccv;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class CCVTransferOutActivity_ViewBinding implements Unbinder {
  private CCVTransferOutActivity target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners.
   */
  private View tvCommitView;
  private View llRaiseAmountView;
  private View tvRaiseAmountView;
  private View ivClearView;
  private View tvLimitView;
  private View tvTransferAllView;

  @UiThread
  public CCVTransferOutActivity_ViewBinding(CCVTransferOutActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CCVTransferOutActivity_ViewBinding(final CCVTransferOutActivity target, View source) {
    this.target = target;

    View view;
    target.etReceiverAddress = Utils.findRequiredViewAsType(source, R.id.et_receiver_address, "field 'etReceiverAddress'", EditText.class);
    target.etTransferCoin = Utils.findRequiredViewAsType(source, R.id.et_transfer_coin, "field 'etTransferCoin'", EditText.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // tv_commit is both a field and a click source, so it is found once, then cast and wired from
    // the same view.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener swallows a click that follows too closely on an earlier one, so a
    // double tap on commit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHintBalance = Utils.findRequiredViewAsType(source, R.id.tv_hint_balance, "field 'tvHintBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_raise_amount, "field 'llRaiseAmount' and method 'onViewClicked'");
    target.llRaiseAmount = Utils.castView(view, R.id.ll_raise_amount, "field 'llRaiseAmount'", LinearLayout.class);
    llRaiseAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_raise_amount, "field 'tvRaiseAmount' and method 'onViewClicked'");
    target.tvRaiseAmount = Utils.castView(view, R.id.tv_raise_amount, "field 'tvRaiseAmount'", TextView.class);
    tvRaiseAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // iv_clear goes to the no-argument onViewClicked, which clears the receiver address.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLimit, "field 'tvLimit' and method 'onViewClicked'");
    target.tvLimit = Utils.castView(view, R.id.tvLimit, "field 'tvLimit'", TextView.class);
    tvLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_Balance, "field 'tvBalance'", TextView.class);
    // tv_transfer_all has no field in the activity; it is only wired for clicks and kept in
    // tvTransferAllView.
    view = Utils.findRequiredView(source, R.id.tv_transfer_all, "method 'onViewClicked'");
    tvTransferAllView = view;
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
    CCVTransferOutActivity target = this.target;
    // A second call throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReceiverAddress = null;
    target.etTransferCoin = null;
    target.tvAvailableBalance = null;
    target.tvFee = null;
    target.tvHint = null;
    target.tvCommit = null;
    target.tvHintBalance = null;
    target.llRaiseAmount = null;
    target.tvRaiseAmount = null;
    target.ivClear = null;
    target.tvLimit = null;
    target.tvBalance = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // the click callbacks.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    llRaiseAmountView.setOnClickListener(null);
    llRaiseAmountView = null;
    tvRaiseAmountView.setOnClickListener(null);
    tvRaiseAmountView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvLimitView.setOnClickListener(null);
    tvLimitView = null;
    tvTransferAllView.setOnClickListener(null);
    tvTransferAllView = null;
  }
}
