/*
 * Connects BusinessLicenseResultActivity's view fields to the views in its layout and sends taps
 * on tvModify to onModify. The one-argument constructor searches from the window's decor view.
 * Each lookup throws if a required id is missing or of the wrong type. unbind reverses the wiring:
 * it nulls every field and removes the click listener, and it can run only once.
 */
package com.valvitor.ccmall.module.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class BusinessLicenseResultActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second unbind finds it null and throws.
   */
  private BusinessLicenseResultActivity target;

  /**
   * Kept so that unbind can remove the listener set on it.
   */
  private View viewTvModify;

  @UiThread
  public BusinessLicenseResultActivity_ViewBinding(BusinessLicenseResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessLicenseResultActivity_ViewBinding(final BusinessLicenseResultActivity target,
      View source) {
    this.target = target;

    View view;
    // When the id is absent or of another class, the failure message names the quoted field.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvModify, "field 'tvModify' and method 'onModify'");
    target.tvModify = Utils.castView(view, R.id.tvModify, "field 'tvModify'", TextView.class);
    viewTvModify = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap does not
    // run onModify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModify();
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.llStateContainer = Utils.findRequiredViewAsType(source, R.id.llStateContainer, "field 'llStateContainer'", LinearLayout.class);
    target.llProperties = Utils.findRequiredViewAsType(source, R.id.llProperties, "field 'llProperties'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tvCardNumber, "field 'tvCardNumber'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tvBankNum, "field 'tvBankNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessLicenseResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding already counts as unbound.
    this.target = null;

    target.ivState = null;
    target.tvState = null;
    target.tvModify = null;
    target.tvDesc = null;
    target.llStateContainer = null;
    target.llProperties = null;
    target.tvName = null;
    target.tvCardNumber = null;
    target.tvBankName = null;
    target.tvBankNum = null;

    // Removing the listener releases the activity that the anonymous listener captured.
    viewTvModify.setOnClickListener(null);
    viewTvModify = null;
  }
}
