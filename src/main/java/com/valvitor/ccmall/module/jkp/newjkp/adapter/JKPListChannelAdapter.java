/*
 * Fills the grid entry of each channel with its icon and name, shading the name by the channel's
 * status.
 */
package com.valvitor.ccmall.module.jkp.newjkp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPChannelEntity;

import java.util.List;

/**
 * The channels of one platform; one not opened yet (status 0) is shown grey.
 */
public class JKPListChannelAdapter extends BaseQuickAdapter<JKPChannelEntity, BaseViewHolder> {

    public JKPListChannelAdapter(List<JKPChannelEntity> data) {
        super(R.layout.item_jkp_grid_entry, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JKPChannelEntity item) {
        Glide.with(mContext).load(item.icon).into((ImageView) helper.getView(R.id.ivEntryIcon));
        // Only status 0 greys the name. Any other value, such as 2, shows it dark, unlike the
        // platform grid, which greys every status but 1.
        helper.setText(R.id.tvEntryName, item.catName)
                .setTextColor(R.id.tvEntryName, item.status == 0 ? 0xFFBBBBBB : 0xFF333333);
    }
}
