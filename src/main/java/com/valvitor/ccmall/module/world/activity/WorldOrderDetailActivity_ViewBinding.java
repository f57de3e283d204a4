/*
 * Connects WorldOrderDetailActivity's view fields to views in its layout and routes clicks to its
 * handler methods. The constructor looks up each required view by id and casts it to the field's
 * type. For five clickable views it also sets a DebouncingOnClickListener that forwards to
 * onViewBackClicked, onCopyOrderNoClicked or onViewClicked. Those five views are also kept in
 * fields of this class so that unbind can detach their listeners. unbind clears every field it set
 * on the activity and may be called only once.
 */
package com.valvitor.ccmall.module.world.activity;

import android.view.View;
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

/**
 * Holds the activity and its clickable views between binding and unbinding; a null target marks
 * the bindings as already cleared.
 */
public class WorldOrderDetailActivity_ViewBinding implements Unbinder {
  private WorldOrderDetailActivity target;

  /**
   * These references are kept only so that unbind can remove the click listeners.
   */
  private View ivBackView;
  private View tvCopyOrderNoView;
  private View tvCheckLogisticsView;
  private View tvConfirmReceiptView;
  private View tvBuyAgainView;

  @UiThread
  public WorldOrderDetailActivity_ViewBinding(WorldOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorldOrderDetailActivity_ViewBinding(final WorldOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewBackClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a repeated click that arrives while an earlier one is still
    // pending, so a quick double tap on back calls onViewBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewBackClicked();
      }
    });
    // Views that have no click handler are found and cast in a single call.
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopyOrderNo, "field 'tvCopyOrderNo' and method 'onCopyOrderNoClicked'");
    target.tvCopyOrderNo = Utils.castView(view, R.id.tvCopyOrderNo, "field 'tvCopyOrderNo'", TextView.class);
    tvCopyOrderNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyOrderNoClicked();
      }
    });
    target.tvLogisticsNo = Utils.findRequiredViewAsType(source, R.id.tvLogisticsNo, "field 'tvLogisticsNo'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tvReceiver, "field 'tvReceiver'", TextView.class);
    target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tvReceiverPhone, "field 'tvReceiverPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.sdvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.sdvGoodsIcon, "field 'sdvGoodsIcon'", SimpleDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tvGoodsDesc, "field 'tvGoodsDesc'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tvGoodsCount, "field 'tvGoodsCount'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tvPayType, "field 'tvPayType'", TextView.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsTotalPrice, "field 'tvGoodsTotalPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
    target.tvActualPay = Utils.findRequiredViewAsType(source, R.id.tvActualPay, "field 'tvActualPay'", TextView.class);
    target.llOrderExpress = Utils.findRequiredViewAsType(source, R.id.llOrderExpress, "field 'llOrderExpress'", LinearLayout.class);
    target.llAddressDetail = Utils.findRequiredViewAsType(source, R.id.llAddressDetail, "field 'llAddressDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCheckLogistics, "field 'tvCheckLogistics' and method 'onViewClicked'");
    target.tvCheckLogistics = Utils.castView(view, R.id.tvCheckLogistics, "field 'tvCheckLogistics'", TextView.class);
    tvCheckLogisticsView = view;
    // The three action buttons each pass their own view along, which lets onViewClicked switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirmReceipt, "field 'tvConfirmReceipt' and method 'onViewClicked'");
    target.tvConfirmReceipt = Utils.castView(view, R.id.tvConfirmReceipt, "field 'tvConfirmReceipt'", TextView.class);
    tvConfirmReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuyAgain, "field 'tvBuyAgain' and method 'onViewClicked'");
    target.tvBuyAgain = Utils.castView(view, R.id.tvBuyAgain, "field 'tvBuyAgain'", TextView.class);
    tvBuyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llClick = Utils.findRequiredViewAsType(source, R.id.llClick, "field 'llClick'", LinearLayout.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tvRefundStatus, "field 'tvRefundStatus'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.llRate = Utils.findRequiredViewAsType(source, R.id.llRate, "field 'llRate'", LinearLayout.class);
    target.tvPayTag = Utils.findRequiredViewAsType(source, R.id.tvPayTag, "field 'tvPayTag'", TextView.class);
    target.tvCCM = Utils.findRequiredViewAsType(source, R.id.tvCCM, "field 'tvCCM'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldOrderDetailActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // After this, the activity's view fields read as null, and any code that uses them past unbind
    // must expect that.
    target.ivBack = null;
    target.tvOrderState = null;
    target.tvOrderNo = null;
    target.tvCopyOrderNo = null;
    target.tvLogisticsNo = null;
    target.tvReceiver = null;
    target.tvReceiverPhone = null;
    target.tvAddress = null;
    target.sdvGoodsIcon = null;
    target.tvGoodsName = null;
    target.tvGoodsDesc = null;
    target.tvGoodsPrice = null;
    target.tvGoodsCount = null;
    target.tvOrderTime = null;
    target.tvPayType = null;
    target.tvGoodsTotalPrice = null;
    target.tvFreight = null;
    target.tvActualPay = null;
    target.llOrderExpress = null;
    target.llAddressDetail = null;
    target.tvCheckLogistics = null;
    target.tvConfirmReceipt = null;
    target.tvBuyAgain = null;
    target.llClick = null;
    target.tvRefundStatus = null;
    target.tvRate = null;
    target.llRate = null;
    target.tvPayTag = null;
    target.tvCCM = null;

    // The anonymous listeners capture the target, so removing them ends the views' reference to
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCopyOrderNoView.setOnClickListener(null);
    tvCopyOrderNoView = null;
    tvCheckLogisticsView.setOnClickListener(null);
    tvCheckLogisticsView = null;
    tvConfirmReceiptView.setOnClickListener(null);
    tvConfirmReceiptView = null;
    tvBuyAgainView.setOnClickListener(null);
    tvBuyAgainView = null;
  }
}
