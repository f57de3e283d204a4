/*
 * Binds goods cells from the item_sku layout: convert sets each cell's thumb, name and
 * retailPrice; the adapter starts with its own empty list, filled through the adapter's data
 * methods.
 */
package com.valvitor.ccmall.module.product.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.ArrayList;

/**
 * Goods cells: picture, name and price.
 */
public class SkuListAdapter extends BaseQuickAdapter<SkuInfo, BaseViewHolder> {

    public SkuListAdapter() {
        // The list starts empty, so no cells show until data is set.
        super(R.layout.item_sku, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuInfo item) {
        FrescoUtil.setImage((SimpleDraweeView) helper.getView(R.id.ivSkuThumb), item.thumb);
        helper.setText(R.id.tvSkuName, item.name)
                .setText(R.id.tvSkuPrice, MoneyUtil.centToYuan¥StrNoZero(item.retailPrice));
    }
}
