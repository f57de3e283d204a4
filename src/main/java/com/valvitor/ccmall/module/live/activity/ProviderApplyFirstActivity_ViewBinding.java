/*
 * Connects ProviderApplyFirstActivity's annotated fields and click handlers to the views of its
 * layout. The constructor looks up each required view by id and casts it to the field's type. For
 * the region row and the Next button it also installs a DebouncingOnClickListener that forwards to
 * showRegionSelector or onNext. unbind reverses all of this: it clears the fields and listeners
 * and can run only once.
 */
package com.valvitor.ccmall.module.live.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class ProviderApplyFirstActivity_ViewBinding implements Unbinder {
  private ProviderApplyFirstActivity target;

  private View view7f090a8a;

  private View view7f090f57;

  @UiThread
  public ProviderApplyFirstActivity_ViewBinding(ProviderApplyFirstActivity target) {
    // With no explicit root view, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderApplyFirstActivity_ViewBinding(final ProviderApplyFirstActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'mEtShopName'", EditText.class);
    target.mRegionTv = Utils.findRequiredViewAsType(source, R.id.regionTv, "field 'mRegionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.regionLayout, "field 'mRegionLayout' and method 'showRegionSelector'");
    target.mRegionLayout = Utils.castView(view, R.id.regionLayout, "field 'mRegionLayout'", LinearLayout.class);
    // The clickable views are kept in fields so that unbind can detach their listeners later.
    view7f090a8a = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a double tap does not open two dialogs or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRegionSelector();
      }
    });
    target.mEtDetailedAddress = Utils.findRequiredViewAsType(source, R.id.etDetailedAddress, "field 'mEtDetailedAddress'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'mTvNext' and method 'onNext'");
    target.mTvNext = Utils.castView(view, R.id.tvNext, "field 'mTvNext'", TextView.class);
    view7f090f57 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderApplyFirstActivity target = this.target;
    // A second call fails here instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtShopName = null;
    target.mRegionTv = null;
    target.mRegionLayout = null;
    target.mEtDetailedAddress = null;
    target.mEtPhone = null;
    target.mEtEmail = null;
    target.mTvNext = null;

    // Removing the listeners drops their references to the activity.
    view7f090a8a.setOnClickListener(null);
    view7f090a8a = null;
    view7f090f57.setOnClickListener(null);
    view7f090f57 = null;
  }
}
