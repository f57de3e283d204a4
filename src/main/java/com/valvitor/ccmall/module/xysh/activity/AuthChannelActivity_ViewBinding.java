/*
 * Connects AuthChannelActivity's view fields to the views found under a root view, and sends
 * clicks on five of them to the activity's single onViewClicked handler. The constructor fills
 * every field and also keeps each clickable view in its own field of this class. unbind reverses
 * that: it nulls the activity's fields, then removes the five click listeners. It can run only
 * once, because it clears target first and throws if target is already null.
 */
package com.valvitor.ccmall.module.xysh.activity;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class AuthChannelActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AuthChannelActivity target;

  /**
   * This field and the four like it hold the clickable views only so unbind can remove their
   * listeners later; the activity never reads them.
   */
  private View view2131296419;

  private View view2131296415;

  private View view2131299561;

  private View view2131298617;

  private View view2131299556;

  @UiThread
  public AuthChannelActivity_ViewBinding(AuthChannelActivity target) {
    // Uses the activity window's decor view as the search root, so every bound id must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthChannelActivity_ViewBinding(final AuthChannelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.ivCardBig = Utils.findRequiredViewAsType(source, R.id.ivCardBig, "field 'ivCardBig'", SimpleDraweeView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.ivChannelIcon = Utils.findRequiredViewAsType(source, R.id.iv_channel_icon, "field 'ivChannelIcon'", ImageView.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
    target.tvAuthState = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'tvAuthState'", TextView.class);
    target.llChannelContent = Utils.findRequiredViewAsType(source, R.id.llChannelContent, "field 'llChannelContent'", LinearLayout.class);
    target.tvChargeRate = Utils.findRequiredViewAsType(source, R.id.tv_charge_rate, "field 'tvChargeRate'", TextView.class);
    target.tvTransferLimitOneDay = Utils.findRequiredViewAsType(source, R.id.tv_transfer_limit_one_day, "field 'tvTransferLimitOneDay'", TextView.class);
    target.tvTransferLimitOneTime = Utils.findRequiredViewAsType(source, R.id.tv_transfer_limit_one_time, "field 'tvTransferLimitOneTime'", TextView.class);
    target.tvTransferredTime = Utils.findRequiredViewAsType(source, R.id.tv_transferred_time, "field 'tvTransferredTime'", TextView.class);
    target.tvTransferringTime = Utils.findRequiredViewAsType(source, R.id.tv_transferring_time, "field 'tvTransferringTime'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and stored for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_supported_banks, "field 'llSupportedBanks' and method 'onViewClicked'");
    target.llSupportedBanks = Utils.castView(view, R.id.ll_supported_banks, "field 'llSupportedBanks'", LinearLayout.class);
    view2131298617 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the one handler can branch on its id to tell the five
        // click targets apart.
        target.onViewClicked(p0);
      }
    });
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    target.etValidDate = Utils.findRequiredViewAsType(source, R.id.et_valid_date, "field 'etValidDate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_valid_date_contaner, "field 'llValidDateContaner' and method 'onViewClicked'");
    target.llValidDateContaner = Utils.castView(view, R.id.ll_valid_date_contaner, "field 'llValidDateContaner'", LinearLayout.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCvv = Utils.findRequiredViewAsType(source, R.id.et_cvv, "field 'etCvv'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address_container, "field 'llAddressContainer' and method 'onViewClicked'");
    target.llAddressContainer = Utils.castView(view, R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel_auth, "field 'tvChannelAuth' and method 'onViewClicked'");
    target.tvChannelAuth = Utils.castView(view, R.id.tv_channel_auth, "field 'tvChannelAuth'", TextView.class);
    view2131299556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangePhone, "field 'tvChangePhone' and method 'onViewClicked'");
    target.tvChangePhone = Utils.castView(view, R.id.tvChangePhone, "field 'tvChangePhone'", TextView.class);
    view2131299561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthChannelActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardBig = null;
    target.tvBankName = null;
    target.ivChannelIcon = null;
    target.tvChannelName = null;
    target.tvAuthState = null;
    target.llChannelContent = null;
    target.tvChargeRate = null;
    target.tvTransferLimitOneDay = null;
    target.tvTransferLimitOneTime = null;
    target.tvTransferredTime = null;
    target.tvTransferringTime = null;
    target.llSupportedBanks = null;
    target.tvCardNo = null;
    target.etValidDate = null;
    target.llValidDateContaner = null;
    target.etCvv = null;
    target.tvAddress = null;
    target.llAddressContainer = null;
    target.tvChannelAuth = null;
    target.tvChangePhone = null;
    target.tvPhone = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer reach the activity through them.
    view2131298617.setOnClickListener(null);
    view2131298617 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131299556.setOnClickListener(null);
    view2131299556 = null;
    view2131299561.setOnClickListener(null);
    view2131299561 = null;
  }
}
