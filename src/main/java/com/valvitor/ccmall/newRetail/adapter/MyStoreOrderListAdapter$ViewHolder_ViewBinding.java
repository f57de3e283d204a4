/*
 * Binds each view field of MyStoreOrderListAdapter.ViewHolder to its widget inside one inflated
 * order row, and later releases those references. The constructor looks up every id under the
 * source view, casts it to the declared widget class and stores it on the target holder.
 * Utils.findRequiredViewAsType stops binding with an exception when an id is absent or has the
 * wrong widget type. The quoted field name is used in that message. unbind reverses the work once:
 * it first drops its own reference to the holder and then nulls each field, so a second call
 * throws IllegalStateException.
 */
package com.valvitor.ccmall.newRetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class MyStoreOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. The constructor sets it and unbind sets it back to null,
   * which unbind then treats as its already-cleared marker.
   */
  private MyStoreOrderListAdapter.ViewHolder target;

  /**
   * Must run on the UI thread, with source being the row root. Every id below has to exist
   * somewhere under source.
   */
  @UiThread
  public MyStoreOrderListAdapter$ViewHolder_ViewBinding(MyStoreOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted string only labels the field in a failure message. The id and class arguments
    // decide what is found and how it is cast.
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.itemStoreNameTv, "field 'mStoreNameTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.itemStatusTv, "field 'mStatusTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.itemDescTv, "field 'mDescTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.itemPriceTv, "field 'mPriceTv'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.itemCancelBtn, "field 'mCancelBtn'", TextView.class);
    target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.itemPayBtn, "field 'mPayBtn'", TextView.class);
    target.mApplyRefundMoneyBtn = Utils.findRequiredViewAsType(source, R.id.itemApplyRefundMoneyBtn, "field 'mApplyRefundMoneyBtn'", TextView.class);
    target.orderFinishBtn = Utils.findRequiredViewAsType(source, R.id.orderFinishBtn, "field 'orderFinishBtn'", TextView.class);
    target.tv_confirmUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_confirmUpgrade, "field 'tv_confirmUpgrade'", TextView.class);
    target.mDetailBtn = Utils.findRequiredViewAsType(source, R.id.itemDetailBtn, "field 'mDetailBtn'", TextView.class);
    target.mViewExpressBtn = Utils.findRequiredViewAsType(source, R.id.itemViewExpressBtn, "field 'mViewExpressBtn'", TextView.class);
    target.mItemCsBtn = Utils.findRequiredViewAsType(source, R.id.itemCsBtn, "field 'mItemCsBtn'", TextView.class);
    // mItemShip is read from the id itemShit. Any layout change must keep that id, or this lookup
    // fails.
    target.mItemShip = Utils.findRequiredViewAsType(source, R.id.itemShit, "field 'mItemShip'", TextView.class);
    target.itemRefundMony = Utils.findRequiredViewAsType(source, R.id.itemRefundMony, "field 'itemRefundMony'", TextView.class);
    target.itemRefundGoods = Utils.findRequiredViewAsType(source, R.id.itemRefundGoods, "field 'itemRefundGoods'", TextView.class);
    target.itemPayMoney = Utils.findRequiredViewAsType(source, R.id.itemPayMoney, "field 'itemPayMoney'", TextView.class);
    target.itemCancelRefundGoods = Utils.findRequiredViewAsType(source, R.id.itemCancelRefundGoods, "field 'itemCancelRefundGoods'", TextView.class);
    target.itemCancelRefundMoney = Utils.findRequiredViewAsType(source, R.id.itemCancelRefundMoney, "field 'itemCancelRefundMoney'", TextView.class);
    target.mItemGoGroupBuy = Utils.findRequiredViewAsType(source, R.id.itemGoGroupBuy, "field 'mItemGoGroupBuy'", TextView.class);
    target.mItemCheckGroupBuy = Utils.findRequiredViewAsType(source, R.id.itemCheckGroupBuy, "field 'mItemCheckGroupBuy'", TextView.class);
    target.mItemComment = Utils.findRequiredViewAsType(source, R.id.itemComment, "field 'mItemComment'", TextView.class);
    target.mItemEditRefund = Utils.findRequiredViewAsType(source, R.id.itemEditRefund, "field 'mItemEditRefund'", TextView.class);
    target.mItemCancelRefund = Utils.findRequiredViewAsType(source, R.id.itemCancelRefund, "field 'mItemCancelRefund'", TextView.class);
    target.mTvPriceTag1 = Utils.findRequiredViewAsType(source, R.id.tvPriceTag1, "field 'mTvPriceTag1'", TextView.class);
    target.mTvPriceTag2 = Utils.findRequiredViewAsType(source, R.id.tvPriceTag2, "field 'mTvPriceTag2'", TextView.class);
    target.mTvCS = Utils.findRequiredViewAsType(source, R.id.tvCS, "field 'mTvCS'", TextView.class);
    target.tv_time_out = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tv_time_out'", TextView.class);
    // iv_im_icon is the only ImageView here. Any other widget type at that id fails the typed
    // lookup.
    target.iv_im_icon = Utils.findRequiredViewAsType(source, R.id.iv_im_icon, "field 'iv_im_icon'", ImageView.class);
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this version, so the holder's
   * fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyStoreOrderListAdapter.ViewHolder target = this.target;
    // A second unbind fails fast here instead of silently nulling an already released holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call trips the guard above. The local copy is
    // still used for the nulling below.
    this.target = null;

    // Nulling each field drops the holder's references to the row views. After this, any holder
    // code that reads these fields sees null.
    target.mStoreNameTv = null;
    target.mStatusTv = null;
    target.mRecyclerView = null;
    target.mDescTv = null;
    target.mPriceTv = null;
    target.mBottomLayout = null;
    target.mCancelBtn = null;
    target.mPayBtn = null;
    target.mApplyRefundMoneyBtn = null;
    target.orderFinishBtn = null;
    target.tv_confirmUpgrade = null;
    target.mDetailBtn = null;
    target.mViewExpressBtn = null;
    target.mItemCsBtn = null;
    target.mItemShip = null;
    target.itemRefundMony = null;
    target.itemRefundGoods = null;
    target.itemPayMoney = null;
    target.itemCancelRefundGoods = null;
    target.itemCancelRefundMoney = null;
    target.mItemGoGroupBuy = null;
    target.mItemCheckGroupBuy = null;
    target.mItemComment = null;
    target.mItemEditRefund = null;
    target.mItemCancelRefund = null;
    target.mTvPriceTag1 = null;
    target.mTvPriceTag2 = null;
    target.mTvCS = null;
    target.tv_time_out = null;
    target.iv_im_icon = null;
  }
}
