/*
 * Fills each product row with the SKU's masked small thumbnail, its name and its retail price
 * formatted by MoneyUtil.
 */
package com.valvitor.ccmall.module.product.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

/**
 * 商品列表的适配器
 */

public class ProductAdapter extends BaseQuickAdapter<SkuInfo, BaseViewHolder> {

  private boolean mIsAdd;

  /**
   * With this on, convert writes stock = 1 into each model before the thumbnail call, so
   * setSkuImgSmallMask sees that stock value; the change is kept in the model itself.
   */
  public void isAdd(boolean isAdd) {
    this.mIsAdd = isAdd;
  }

  public ProductAdapter() {

    super(R.layout.item_product);
  }

  @Override
  protected void convert(BaseViewHolder helper, SkuInfo item) {

    if (mIsAdd) {
      item.stock = 1;
    }
    FrescoUtil.setSkuImgSmallMask((SimpleDraweeView) helper.getView(R.id.itemThumbIv), item); // 显示缩略图
    helper.setText(R.id.itemTitleTv, item.name);
    helper.setText(R.id.itemMoneyTv, MoneyUtil.centToYuan¥StrNoZero(item.retailPrice));
  }
}
