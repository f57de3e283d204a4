/*
 * Binds CatgoryItemEntity rows to item_world_search with the same image, name, price and reward
 * fields as WorldCatgoryAdapter, plus a sold-out marker.
 */
package com.valvitor.ccmall.module.world.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.world.entity.CatgoryItemEntity;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.List;

public class WorldSearchAdapter extends BaseQuickAdapter<CatgoryItemEntity, BaseViewHolder> {
    public WorldSearchAdapter(@Nullable List<CatgoryItemEntity> data) {
        super(R.layout.item_world_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatgoryItemEntity item) {
        FrescoUtil.setImageSmall(helper.getView(R.id.sdvGoodsIcon), item.mainImagesUrl);
        // tvsSoldOut shows when stockQuantity is 0 or below, for example 0 or -1, and hides at 1
        // or more. Setting it on every bind stops a recycled row from keeping its old state.
        helper.setText(R.id.tvGoodsName,item.skuName)
                .setText(R.id.tvGoodsPrice,MoneyUtil.centToYuan¥Str(item.price))
                .setText(R.id.tvCCM, String.format("奖%s聚能积分", item.energyIntegralStr))
                .setVisible(R.id.tvsSoldOut,item.stockQuantity <=0);
    }
}
