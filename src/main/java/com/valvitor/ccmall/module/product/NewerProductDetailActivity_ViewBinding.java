/*
 * Connects NewerProductDetailActivity's twenty view fields to views found by id under a root view.
 * It also routes clicks on the certification layout to showProductAuth and clicks on the cancel
 * button to cancel. The two clickable views are kept in fields of their own so unbind can remove
 * their listeners, which hold the activity. unbind then nulls every view field and refuses to run
 * twice.
 */
package com.valvitor.ccmall.module.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.TagTextView;

public class NewerProductDetailActivity_ViewBinding implements Unbinder {
  private NewerProductDetailActivity target;

  private View productAuthLayoutView;
  private View cancelView;

  @UiThread
  public NewerProductDetailActivity_ViewBinding(NewerProductDetailActivity target) {
    // Uses the window's decor view as root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewerProductDetailActivity_ViewBinding(final NewerProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field when the id is missing or the view has
    // another type, so a layout mismatch shows up when the binding is created.
    target.mTvTagTitle = Utils.findRequiredViewAsType(source, R.id.tvTagTitle, "field 'mTvTagTitle'", TagTextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    target.mTvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tvRetailPrice, "field 'mTvRetailPrice'", TextView.class);
    target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'mTvMarketPrice'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIvBannerVideo = Utils.findRequiredViewAsType(source, R.id.ivBannerVideo, "field 'mIvBannerVideo'", ImageView.class);
    target.mIvBannerImage = Utils.findRequiredViewAsType(source, R.id.ivBannerImage, "field 'mIvBannerImage'", ImageView.class);
    target.mTvBannerImageText = Utils.findRequiredViewAsType(source, R.id.tvBannerImageText, "field 'mTvBannerImageText'", TextView.class);
    target.mLyVideoPic = Utils.findRequiredViewAsType(source, R.id.lyVideoPic, "field 'mLyVideoPic'", LinearLayout.class);
    target.mTvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'mTvCc'", TextView.class);
    target.mTvProductAuth1 = Utils.findRequiredViewAsType(source, R.id.tvProductAuth1, "field 'mTvProductAuth1'", TextView.class);
    target.mTvProductAuth2 = Utils.findRequiredViewAsType(source, R.id.tvProductAuth2, "field 'mTvProductAuth2'", TextView.class);
    target.mTvProductAuth3 = Utils.findRequiredViewAsType(source, R.id.tvProductAuth3, "field 'mTvProductAuth3'", TextView.class);
    target.mTopProList = Utils.findRequiredViewAsType(source, R.id.topProList, "field 'mTopProList'", RelativeLayout.class);
    target.mIvCountry = Utils.findRequiredViewAsType(source, R.id.ivCountry, "field 'mIvCountry'", SimpleDraweeView.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'mTvCountry'", TextView.class);
    target.mLayoutPrice = Utils.findRequiredViewAsType(source, R.id.layoutPrice, "field 'mLayoutPrice'", LinearLayout.class);
    // Clickable views are found untyped first so the same view can be cast into the field, stored
    // for unbind and given a listener. The description names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.productAuthLayout, "field 'mProductAuthLayout' and method 'showProductAuth'");
    target.mProductAuthLayout = Utils.castView(view, R.id.productAuthLayout, "field 'mProductAuthLayout'", LinearLayout.class);
    productAuthLayoutView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap does not open
    // the certification dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProductAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'mTvCancel' and method 'cancel'");
    target.mTvCancel = Utils.castView(view, R.id.tvCancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // The same debouncing keeps a quick double tap on the cancel button from stacking two
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.mLayoutNodata = Utils.findRequiredViewAsType(source, R.id.layoutNodata, "field 'mLayoutNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewerProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call hits the check above.
    this.target = null;

    target.mTvTagTitle = null;
    target.mTvDesc = null;
    target.mTvRetailPrice = null;
    target.mTvMarketPrice = null;
    target.mViewPager = null;
    target.mIvBannerVideo = null;
    target.mIvBannerImage = null;
    target.mTvBannerImageText = null;
    target.mLyVideoPic = null;
    target.mTvCc = null;
    target.mTvProductAuth1 = null;
    target.mTvProductAuth2 = null;
    target.mTvProductAuth3 = null;
    target.mTopProList = null;
    target.mIvCountry = null;
    target.mTvCountry = null;
    target.mLayoutPrice = null;
    target.mProductAuthLayout = null;
    target.mTvCancel = null;
    target.mLayoutNodata = null;

    // Removing the listeners drops the anonymous classes' references to the activity held through
    // these views.
    productAuthLayoutView.setOnClickListener(null);
    productAuthLayoutView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
