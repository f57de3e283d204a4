/*
 * Binds CreateShareActivity's layout views to its fields and wires their click handlers, then
 * undoes all of it in unbind. The constructor looks up each view by resource id under a root view
 * and assigns it into the activity's fields. For every clickable view it keeps a private reference
 * and installs a debouncing listener that forwards to onViewClicked, onShare or
 * onSelectShareContainer on the activity. unbind clears the activity fields, detaches those
 * listeners and nulls target, so it can run only once per binding.
 */
package com.valvitor.ccmall.module.jkp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class CreateShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is the only signal that the
   * bindings are gone.
   */
  private CreateShareActivity target;

  /**
   * Clickable views are held here as well as in the activity's fields, so unbind can still reach
   * them to detach listeners after it has nulled those fields.
   */
  private View tvShowProfitView;
  private View tvShowInviteCodeView;
  private View tvShowGoodLinkView;
  private View tvOnlyCopyCmmView;
  private View tvOnlyCopyLinkView;
  private View tvOnlyCopyTitleView;
  private View tvCopyShareTxtView;
  private View tvShareImgView;
  private View llShareContainerView;

  @UiThread
  public CreateShareActivity_ViewBinding(CreateShareActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's window can be
    // found; setContentView must already have run, or the required lookups below throw because the
    // views do not exist yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateShareActivity_ViewBinding(final CreateShareActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent or the view is not of
    // the given type; the quoted text only names the field in that message.
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tvProfit, "field 'tvProfit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvShareContent = Utils.findRequiredViewAsType(source, R.id.tvShareContent, "field 'tvShareContent'", TextView.class);
    View view;
    // Clickable views are found as plain Views, cast to the field type, remembered for unbind,
    // then given a listener; the message names both the field and the handler method so a failure
    // points to both.
    view = Utils.findRequiredView(source, R.id.tvShowProfit, "field 'tvShowProfit' and method 'onViewClicked'");
    target.tvShowProfit = Utils.castView(view, R.id.tvShowProfit, "field 'tvShowProfit'", TextView.class);
    tvShowProfitView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive before the first one is
    // handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Six buttons share onViewClicked, so that method must tell them apart, for example by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShowInviteCode, "field 'tvShowInviteCode' and method 'onViewClicked'");
    target.tvShowInviteCode = Utils.castView(view, R.id.tvShowInviteCode, "field 'tvShowInviteCode'", TextView.class);
    tvShowInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShowGoodLink, "field 'tvShowGoodLink' and method 'onViewClicked'");
    target.tvShowGoodLink = Utils.castView(view, R.id.tvShowGoodLink, "field 'tvShowGoodLink'", TextView.class);
    tvShowGoodLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOnlyCopyCmm, "field 'tvOnlyCopyCmm' and method 'onViewClicked'");
    target.tvOnlyCopyCmm = Utils.castView(view, R.id.tvOnlyCopyCmm, "field 'tvOnlyCopyCmm'", TextView.class);
    tvOnlyCopyCmmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOnlyCopyLink, "field 'tvOnlyCopyLink' and method 'onViewClicked'");
    target.tvOnlyCopyLink = Utils.castView(view, R.id.tvOnlyCopyLink, "field 'tvOnlyCopyLink'", TextView.class);
    tvOnlyCopyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOnlyCopyTitle, "field 'tvOnlyCopyTitle' and method 'onViewClicked'");
    target.tvOnlyCopyTitle = Utils.castView(view, R.id.tvOnlyCopyTitle, "field 'tvOnlyCopyTitle'", TextView.class);
    tvOnlyCopyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two share buttons route to onShare instead of onViewClicked, again passing the clicked
    // view so the handler can tell them apart.
    view = Utils.findRequiredView(source, R.id.tvCopyShareTxt, "field 'tvCopyShareTxt' and method 'onShare'");
    target.tvCopyShareTxt = Utils.castView(view, R.id.tvCopyShareTxt, "field 'tvCopyShareTxt'", TextView.class);
    tvCopyShareTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareImg, "field 'tvShareImg' and method 'onShare'");
    target.tvShareImg = Utils.castView(view, R.id.tvShareImg, "field 'tvShareImg'", TextView.class);
    tvShareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare(v);
      }
    });
    target.tvShareImgTitle = Utils.findRequiredViewAsType(source, R.id.tvShareImgTitle, "field 'tvShareImgTitle'", TextView.class);
    target.ivShareImgSelectState = Utils.findRequiredViewAsType(source, R.id.ivShareImgSelectState, "field 'ivShareImgSelectState'", ImageView.class);
    target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tvRetailPrice, "field 'tvRetailPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'tvMarketPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.ivGoodImg = Utils.findRequiredViewAsType(source, R.id.ivGoodImg, "field 'ivGoodImg'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    // The container itself is clickable; its handler takes no view argument because only one view
    // routes to it.
    view = Utils.findRequiredView(source, R.id.llShareContainer, "field 'llShareContainer' and method 'onSelectShareContainer'");
    target.llShareContainer = Utils.castView(view, R.id.llShareContainer, "field 'llShareContainer'", LinearLayout.class);
    llShareContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectShareContainer();
      }
    });
    // The RecyclerView is bound without a listener, so no private reference is kept for it.
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rvImgs, "field 'rvImgs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The binding is copied to a local first, so target can be nulled before the fields are
    // cleared; a second unbind then finds null and throws.
    CreateShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding its views after unbind.
    target.tvProfit = null;
    target.tvTitle = null;
    target.tvShareContent = null;
    target.tvShowProfit = null;
    target.tvShowInviteCode = null;
    target.tvShowGoodLink = null;
    target.tvOnlyCopyCmm = null;
    target.tvOnlyCopyLink = null;
    target.tvOnlyCopyTitle = null;
    target.tvCopyShareTxt = null;
    target.tvShareImg = null;
    target.tvShareImgTitle = null;
    target.ivShareImgSelectState = null;
    target.tvRetailPrice = null;
    target.tvMarketPrice = null;
    target.tvCoupon = null;
    target.ivGoodImg = null;
    target.ivQrCode = null;
    target.llShareContainer = null;
    target.rvImgs = null;

    // Each anonymous listener captured target, so removing it keeps the views from pointing back
    // at the activity.
    tvShowProfitView.setOnClickListener(null);
    tvShowProfitView = null;
    tvShowInviteCodeView.setOnClickListener(null);
    tvShowInviteCodeView = null;
    tvShowGoodLinkView.setOnClickListener(null);
    tvShowGoodLinkView = null;
    tvOnlyCopyCmmView.setOnClickListener(null);
    tvOnlyCopyCmmView = null;
    tvOnlyCopyLinkView.setOnClickListener(null);
    tvOnlyCopyLinkView = null;
    tvOnlyCopyTitleView.setOnClickListener(null);
    tvOnlyCopyTitleView = null;
    tvCopyShareTxtView.setOnClickListener(null);
    tvCopyShareTxtView = null;
    tvShareImgView.setOnClickListener(null);
    tvShareImgView = null;
    llShareContainerView.setOnClickListener(null);
    llShareContainerView = null;
  }
}
