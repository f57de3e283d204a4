/*
 * Connects NewRetailMeFragment to its inflated layout. The constructor finds each view by id,
 * casts it to the type of its field, and stores it in the fragment. For the clickable ids, it
 * installs debounced listeners that forward to allViewClick. The clickable views are also kept
 * here so unbind can detach their listeners. unbind clears every field and listener it set, and
 * works once per binding; a second call throws IllegalStateException.
 */
package com.valvitor.ccmall.newRetail.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.ItemWithIcon;

public class NewRetailMeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Set to null by unbind, which is how a second unbind is detected.
   */
  private NewRetailMeFragment target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them.
   */
  private View orderUnpayClickView;
  private View orderDispatchedClickView;
  private View orderPaidClickView;
  private View orderCommentClickView;
  private View orderServiceClickView;
  private View viewMoreOrderClickView;
  private View itemPayClickView;
  private View ivBackClickView;

  @UiThread
  public NewRetailMeFragment_ViewBinding(final NewRetailMeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the given field and method when the id is
    // missing from the layout. The same view serves as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.orderUnpayCmp, "field 'orderUnpayCmp' and method 'allViewClick'");
    target.orderUnpayCmp = Utils.castView(view, R.id.orderUnpayCmp, "field 'orderUnpayCmp'", ItemWithIcon.class);
    orderUnpayClickView = view;
    // ButterKnife's debouncing listener ignores a further click that comes before the previous one
    // has been handled, so a quick double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    // Views with no click handler are only found and cast to their field type.
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nicknameTv, "field 'nicknameTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", SimpleDraweeView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderDispatchedCmp, "field 'mOrderDispatchedCmp' and method 'allViewClick'");
    target.mOrderDispatchedCmp = Utils.castView(view, R.id.orderDispatchedCmp, "field 'mOrderDispatchedCmp'", ItemWithIcon.class);
    orderDispatchedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderPaidCmp, "field 'mOrderPaidCmp' and method 'allViewClick'");
    target.mOrderPaidCmp = Utils.castView(view, R.id.orderPaidCmp, "field 'mOrderPaidCmp'", ItemWithIcon.class);
    orderPaidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderCommentCmp, "field 'orderCommentCmp' and method 'allViewClick'");
    target.orderCommentCmp = Utils.castView(view, R.id.orderCommentCmp, "field 'orderCommentCmp'", ItemWithIcon.class);
    orderCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderServiceCmp, "field 'orderServiceCmp' and method 'allViewClick'");
    target.orderServiceCmp = Utils.castView(view, R.id.orderServiceCmp, "field 'orderServiceCmp'", ItemWithIcon.class);
    orderServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.itemTitleTv, "field 'itemTitleTv'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.itemPriceTv = Utils.findRequiredViewAsType(source, R.id.itemPriceTv, "field 'itemPriceTv'", TextView.class);
    target.itemPriceTvShow = Utils.findRequiredViewAsType(source, R.id.itemPriceTvShow, "field 'itemPriceTvShow'", TextView.class);
    target.itemAmountTv = Utils.findRequiredViewAsType(source, R.id.itemAmountTv, "field 'itemAmountTv'", TextView.class);
    target.ll_upgrade_product = Utils.findRequiredViewAsType(source, R.id.ll_upgrade_product, "field 'll_upgrade_product'", LinearLayout.class);
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.itemThumbIv, "field 'itemThumbIv'", SimpleDraweeView.class);
    target.tv_money_number = Utils.findRequiredViewAsType(source, R.id.tv_money_number, "field 'tv_money_number'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // viewMoreOrderLayout, itemPayBtn and iv_back have no field in the fragment. They are found
    // only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.viewMoreOrderLayout, "method 'allViewClick'");
    viewMoreOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    // The pay button forwards here too, and allViewClick then decides between the product detail
    // and order detail screens.
    view = Utils.findRequiredView(source, R.id.itemPayBtn, "method 'allViewClick'");
    itemPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'allViewClick'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local variable first so the field can be cleared before the views
    // are released.
    NewRetailMeFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared, so the fragment no longer holds its
    // views after unbind.
    target.orderUnpayCmp = null;
    target.nicknameTv = null;
    target.avatarIv = null;
    target.levelTv = null;
    target.mOrderDispatchedCmp = null;
    target.mOrderPaidCmp = null;
    target.orderCommentCmp = null;
    target.orderServiceCmp = null;
    target.itemTitleTv = null;
    target.tv_time = null;
    target.itemPriceTv = null;
    target.itemPriceTvShow = null;
    target.itemAmountTv = null;
    target.ll_upgrade_product = null;
    target.itemThumbIv = null;
    target.tv_money_number = null;
    target.tv_money = null;
    target.refreshLayout = null;

    // Each stored click view loses its listener before its reference is dropped, so the views no
    // longer hold a link back to the fragment.
    orderUnpayClickView.setOnClickListener(null);
    orderUnpayClickView = null;
    orderDispatchedClickView.setOnClickListener(null);
    orderDispatchedClickView = null;
    orderPaidClickView.setOnClickListener(null);
    orderPaidClickView = null;
    orderCommentClickView.setOnClickListener(null);
    orderCommentClickView = null;
    orderServiceClickView.setOnClickListener(null);
    orderServiceClickView = null;
    viewMoreOrderClickView.setOnClickListener(null);
    viewMoreOrderClickView = null;
    itemPayClickView.setOnClickListener(null);
    itemPayClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
