/*
 * Binds each CatgoryItemEntity to the item_world_catgory row through BaseQuickAdapter, which calls
 * convert once for every row it binds.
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

public class WorldCatgoryAdapter extends BaseQuickAdapter<CatgoryItemEntity, BaseViewHolder> {
    public WorldCatgoryAdapter(@Nullable List<CatgoryItemEntity> data) {
        super(R.layout.item_world_catgory,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatgoryItemEntity item) {
        FrescoUtil.setImageSmall(helper.getView(R.id.sdvItemThumb), item.mainImagesUrl);
        // The title, the price text from MoneyUtil.centToYuan¥Str and the reward line are set in
        // one chain. The reward line puts energyIntegralStr into 奖%s聚能积分, so a null value shows as
        // the word null.
        helper
                .setText(R.id.tvItemTitle, item.skuName)
                .setText(R.id.tvItemPrice, MoneyUtil.centToYuan¥Str(item.price))
                .setText(R.id.tvCCM, String.format("奖%s聚能积分", item.energyIntegralStr));
    }
}
