/*
 * Binds the detail activity's views by ID and routes clicks on the share button, the coupon button
 * and the coupon container to onViewClicked. The constructor looks up each required view, casts it
 * to the field's type and assigns the field. It also keeps the three clickable views so unbind can
 * detach their listeners. unbind nulls every bound field and listener and works only once per
 * binding.
 */
package com.valvitor.ccmall.module.jkp;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class JKPPlatformProductDetailActivity_ViewBinding implements Unbinder {
  private JKPPlatformProductDetailActivity target;

  private View tvShareView;
  private View tvGetCouponView;
  private View llCouponContainerView;

  @UiThread
  public JKPPlatformProductDetailActivity_ViewBinding(JKPPlatformProductDetailActivity target) {
    // Using the window's decor view as the root lets the lookups find any ID in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JKPPlatformProductDetailActivity_ViewBinding(final JKPPlatformProductDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type, and uses
    // the description string in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvBannerImageText = Utils.findRequiredViewAsType(source, R.id.tvBannerImageText, "field 'tvBannerImageText'", TextView.class);
    target.tvTagTitle = Utils.findRequiredViewAsType(source, R.id.tvTagTitle, "field 'tvTagTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tvRetailPrice, "field 'tvRetailPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'tvMarketPrice'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'layoutPrice'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tvCouponValue, "field 'tvCouponValue'", TextView.class);
    target.tvPeriodOfValidity = Utils.findRequiredViewAsType(source, R.id.tvPeriodOfValidity, "field 'tvPeriodOfValidity'", TextView.class);
    // The same local view is both cast into the field and given the listener; the reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGetCoupon, "field 'tvGetCoupon' and method 'onViewClicked'");
    target.tvGetCoupon = Utils.castView(view, R.id.tvGetCoupon, "field 'tvGetCoupon'", TextView.class);
    tvGetCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponUnit = Utils.findRequiredViewAsType(source, R.id.tvCouponUnit, "field 'tvCouponUnit'", TextView.class);
    // The coupon container binds only a click method and has no field, so this reference exists
    // only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.llCouponContainer, "method 'onViewClicked'");
    llCouponContainerView = view;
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
    JKPPlatformProductDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvBannerImageText = null;
    target.tvTagTitle = null;
    target.tvDesc = null;
    target.tvRetailPrice = null;
    target.tvMarketPrice = null;
    target.layoutPrice = null;
    target.webview = null;
    target.tvCouponValue = null;
    target.tvPeriodOfValidity = null;
    target.tvShare = null;
    target.tvGetCoupon = null;
    target.tvCouponUnit = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvGetCouponView.setOnClickListener(null);
    tvGetCouponView = null;
    llCouponContainerView.setOnClickListener(null);
    llCouponContainerView = null;
  }
}
