/*
 * Binds each live-shop product row from a SkuInfo: the thumbnail through FrescoUtil, the name, the
 * retail price formatted by MoneyUtil, and the stock.
 */
package com.valvitor.ccmall.module.live.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.List;

/**
 * 直播小店的商品：图片、名称、价格和库存。
 */
public class LiveStoreProductAdapter extends BaseQuickAdapter<SkuInfo, BaseViewHolder> {

    public LiveStoreProductAdapter(@Nullable List<SkuInfo> data) {
        super(R.layout.item_live_store_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuInfo item) {
        FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivThumb), item.thumb);
        helper.setText(R.id.tvName, item.name);
        helper.setText(R.id.tvPrice, MoneyUtil.centToYuan¥Str(item.retailPrice));
        // Stock is printed through %s, so a stock of 20 shows "库存20".
        helper.setText(R.id.tvStock, String.format("库存%s", item.stock));
    }
}
