/*
 * Wires the views of a ProductListAdapter row into its ViewHolder fields and clears them again.
 * The constructor looks up each id in the row's root view, casts the view to the expected type and
 * stores it on the holder. unbind drops the holder reference and nulls each of those fields, and
 * it may run only once per binding.
 */
package com.valvitor.ccmall.module.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class ProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private ProductListAdapter.ViewHolder target;

  @UiThread
  public ProductListAdapter$ViewHolder_ViewBinding(ProductListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a layout that lacks one of these ids, or holds a view of another
    // type under it, fails here. So every layout the adapter inflates must carry all eleven views.
    target.itemSalesTv = Utils.findRequiredViewAsType(source, R.id.itemSalesTv, "field 'itemSalesTv'", TextView.class);
    target.itemPriceTv = Utils.findRequiredViewAsType(source, R.id.itemPriceTv, "field 'itemPriceTv'", TextView.class);
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.itemThumbIv, "field 'itemThumbIv'", SimpleDraweeView.class);
    target.mBanjiaView = Utils.findRequiredViewAsType(source, R.id.ivBanjia, "field 'mBanjiaView'", ImageView.class);
    target.mTvCCM = Utils.findRequiredViewAsType(source, R.id.tvCCM, "field 'mTvCCM'", TextView.class);
    target.mTvAddProduct = Utils.findRequiredViewAsType(source, R.id.tvAddProduct, "field 'mTvAddProduct'", TextView.class);
    target.mTvSuanLv = Utils.findRequiredViewAsType(source, R.id.tvSuanLv, "field 'mTvSuanLv'", TextView.class);
    target.mTvZhuan = Utils.findRequiredViewAsType(source, R.id.tvZhuan, "field 'mTvZhuan'", TextView.class);
    target.mItemPriceLive = Utils.findRequiredViewAsType(source, R.id.itemPriceLive, "field 'mItemPriceLive'", TextView.class);
    target.mItemMarkPriceLive = Utils.findRequiredViewAsType(source, R.id.itemMarkPriceLive, "field 'mItemMarkPriceLive'", TextView.class);
    target.mTvLiveSale = Utils.findRequiredViewAsType(source, R.id.tvLiveSale, "field 'mTvLiveSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter.ViewHolder target = this.target;
    // A second unbind call ends up here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSalesTv = null;
    target.itemPriceTv = null;
    target.itemThumbIv = null;
    target.mBanjiaView = null;
    target.mTvCCM = null;
    target.mTvAddProduct = null;
    target.mTvSuanLv = null;
    target.mTvZhuan = null;
    target.mItemPriceLive = null;
    target.mItemMarkPriceLive = null;
    target.mTvLiveSale = null;
  }
}
