/*
 * Finds each view of the product detail layout by id, checks its type and assigns it to the
 * matching WorldProductDetailActivity field. Four views (both back buttons, the service text and
 * the buy button) also get debouncing click listeners that all call the activity's single
 * onViewClicked. Each of those views is kept in a private field so unbind can later remove its
 * listener. unbind nulls the activity's fields and those stored views once; a second call throws.
 */
package com.valvitor.ccmall.module.world.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.DragScrollDetailsLayout;
import com.valvitor.ccmall.shared.component.WorldTagTextView;

/**
 * Binds against the activity only until unbind; afterwards target stays null for good.
 */
public class WorldProductDetailActivity_ViewBinding implements Unbinder {
  private WorldProductDetailActivity target;

  /**
   * Stored click views exist only so unbind can clear their listeners; each is the same instance
   * as one of the activity's fields.
   */
  private View view7f090447;

  private View view7f091008;

  private View view7f090e5c;

  private View view7f090448;

  @UiThread
  public WorldProductDetailActivity_ViewBinding(WorldProductDetailActivity target) {
    // Searching from the decor view means setContentView must already have run, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorldProductDetailActivity_ViewBinding(final WorldProductDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws with a message naming the field, so layout
    // edits fail at bind time.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ConvenientBanner.class);
    target.tvTagTitle = Utils.findRequiredViewAsType(source, R.id.tvTagTitle, "field 'tvTagTitle'", WorldTagTextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tvGoodsDesc, "field 'tvGoodsDesc'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'tvStock'", TextView.class);
    target.tvWarehouse = Utils.findRequiredViewAsType(source, R.id.tvWarehouse, "field 'tvWarehouse'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Looked up once and used both as the ivBack field and as the listener's host.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f090447 = view;
    // The debouncing listener ignores repeat clicks until the current one has gone back through
    // the main loop, so a double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpTitle = Utils.findRequiredViewAsType(source, R.id.tvUpTitle, "field 'tvUpTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvService, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tvService, "field 'tvService'", TextView.class);
    view7f091008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutProductBottom = Utils.findRequiredViewAsType(source, R.id.layoutProductBottom, "field 'layoutProductBottom'", LinearLayout.class);
    // The id is tvBuyNow but the field is mTvBuyNow; the error message names the field so a
    // failure points to the Java side.
    view = Utils.findRequiredView(source, R.id.tvBuyNow, "field 'mTvBuyNow' and method 'onViewClicked'");
    target.mTvBuyNow = Utils.castView(view, R.id.tvBuyNow, "field 'mTvBuyNow'", TextView.class);
    view7f090e5c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutDragScroll = Utils.findRequiredViewAsType(source, R.id.layoutDragScroll, "field 'mLayoutDragScroll'", DragScrollDetailsLayout.class);
    // Second back button, used by the lower title bar; it routes to the same onViewClicked case as
    // ivBack.
    view = Utils.findRequiredView(source, R.id.ivBack2, "field 'mIvBack2' and method 'onViewClicked'");
    target.mIvBack2 = Utils.castView(view, R.id.ivBack2, "field 'mIvBack2'", ImageView.class);
    view7f090448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'mLayoutTitle'", RelativeLayout.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.ivRate = Utils.findRequiredViewAsType(source, R.id.ivRate, "field 'ivRate'", ImageView.class);
    target.tvCCM = Utils.findRequiredViewAsType(source, R.id.tvCCM, "field 'tvCCM'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldProductDetailActivity target = this.target;
    // Rejects a second unbind instead of acting on a released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the activity from holding its views after unbinding.
    target.bannerView = null;
    target.tvTagTitle = null;
    target.tvGoodsDesc = null;
    target.tvGoodsPrice = null;
    target.tvStock = null;
    target.tvWarehouse = null;
    target.tvModel = null;
    target.webView = null;
    target.ivBack = null;
    target.tvUpTitle = null;
    target.tvService = null;
    target.layoutProductBottom = null;
    target.mTvBuyNow = null;
    target.mLayoutDragScroll = null;
    target.mIvBack2 = null;
    target.mLayoutTitle = null;
    target.tvRate = null;
    target.ivRate = null;
    target.tvCCM = null;

    // The listeners reference the activity, so they are removed from the views before the stored
    // references are dropped.
    view7f090447.setOnClickListener(null);
    view7f090447 = null;
    view7f091008.setOnClickListener(null);
    view7f091008 = null;
    view7f090e5c.setOnClickListener(null);
    view7f090e5c = null;
    view7f090448.setOnClickListener(null);
    view7f090448 = null;
  }
}
