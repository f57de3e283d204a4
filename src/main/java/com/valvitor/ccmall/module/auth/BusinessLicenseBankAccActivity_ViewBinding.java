/*
 * Connects BusinessLicenseBankAccActivity to its layout. The constructor looks up each required
 * view by id, casts it and stores it in the matching activity field. It also wires four views to
 * the activity's click methods through debouncing listeners, and keeps those four views so unbind
 * can detach their listeners later. unbind clears the target first, then nulls every view field
 * and removes the listeners.
 */
package com.valvitor.ccmall.module.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class BusinessLicenseBankAccActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private BusinessLicenseBankAccActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View view7f0c028f;

  private View view7f0c0417;

  private View view7f0c0447;

  private View view7f0c065b;

  @UiThread
  public BusinessLicenseBankAccActivity_ViewBinding(BusinessLicenseBankAccActivity target) {
    // Looks up views under the activity's decor view, so the layout must already be set; onCreate
    // binds only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessLicenseBankAccActivity_ViewBinding(final BusinessLicenseBankAccActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type, so layout changes must keep these ids and types.
    target.ivCardBig = Utils.findRequiredViewAsType(source, R.id.ivCardBig, "field 'ivCardBig'", SimpleDraweeView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    target.layoutCardInfo = Utils.findRequiredViewAsType(source, R.id.layoutCardInfo, "field 'layoutCardInfo'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.etCardholder = Utils.findRequiredViewAsType(source, R.id.etCardholder, "field 'etCardholder'", TextView.class);
    target.llCardholder = Utils.findRequiredViewAsType(source, R.id.llCardholder, "field 'llCardholder'", LinearLayout.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.etCardNumber, "field 'etCardNumber'", EditText.class);
    // The description names both the field and the method, so a missing view is reported against
    // both bindings.
    view = Utils.findRequiredView(source, R.id.ivSacnCard, "field 'ivSacnCard' and method 'sacnCard'");
    target.ivSacnCard = Utils.castView(view, R.id.ivSacnCard, "field 'ivSacnCard'", ImageView.class);
    view7f0c028f = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls sacnCard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sacnCard();
      }
    });
    target.llCard = Utils.findRequiredViewAsType(source, R.id.llCard, "field 'llCard'", LinearLayout.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.ivBankIcon, "field 'ivBankIcon'", SimpleDraweeView.class);
    target.tvSelectBank = Utils.findRequiredViewAsType(source, R.id.tvSelectBank, "field 'tvSelectBank'", TextView.class);
    target.ivGoSelect = Utils.findRequiredViewAsType(source, R.id.ivGoSelect, "field 'ivGoSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectBank, "field 'layoutSelectBank' and method 'selectBank'");
    target.layoutSelectBank = Utils.castView(view, R.id.layoutSelectBank, "field 'layoutSelectBank'", LinearLayout.class);
    view7f0c0447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBank();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCheckNumber = Utils.findRequiredViewAsType(source, R.id.etCheckNumber, "field 'etCheckNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetCheckNumber, "field 'tvGetCheckNumber' and method 'getCheckNumber'");
    target.tvGetCheckNumber = Utils.castView(view, R.id.tvGetCheckNumber, "field 'tvGetCheckNumber'", TextView.class);
    view7f0c0417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckNumber();
      }
    });
    // Submit goes through the same debouncing, so a rapid double tap starts one upload or audit
    // request rather than two.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view7f0c065b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessLicenseBankAccActivity target = this.target;
    // Because the target is cleared first, a second unbind fails here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardBig = null;
    target.tvBankName = null;
    target.tvCardNo = null;
    target.layoutCardInfo = null;
    target.tvTips = null;
    target.etCardholder = null;
    target.llCardholder = null;
    target.etCardNumber = null;
    target.ivSacnCard = null;
    target.llCard = null;
    target.ivBankIcon = null;
    target.tvSelectBank = null;
    target.ivGoSelect = null;
    target.layoutSelectBank = null;
    target.etPhone = null;
    target.etCheckNumber = null;
    target.tvGetCheckNumber = null;
    target.tvSubmit = null;

    // Removing the listeners stops these views from keeping references back into the activity.
    view7f0c028f.setOnClickListener(null);
    view7f0c028f = null;
    view7f0c0447.setOnClickListener(null);
    view7f0c0447 = null;
    view7f0c0417.setOnClickListener(null);
    view7f0c0417 = null;
    view7f0c065b.setOnClickListener(null);
    view7f0c065b = null;
  }
}
