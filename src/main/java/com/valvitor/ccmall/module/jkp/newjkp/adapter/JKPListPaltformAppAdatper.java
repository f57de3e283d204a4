/*
 * Fills one grid entry per platform with its icon and name, using the same cell layout as the
 * channel grid.
 */
package com.valvitor.ccmall.module.jkp.newjkp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.newjkp.entity.GetAppPlatformEntity;

import java.util.List;

/**
 * The shopping platforms offered on the JKP home page; one not opened yet (status other than 1)
 * is shown grey.
 */
public class JKPListPaltformAppAdatper extends BaseQuickAdapter<GetAppPlatformEntity, BaseViewHolder> {

    public JKPListPaltformAppAdatper(List<GetAppPlatformEntity> data) {
        super(R.layout.item_jkp_grid_entry, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAppPlatformEntity item) {
        Glide.with(mContext).load(item.icon).into((ImageView) helper.getView(R.id.ivEntryIcon));
        // Only status 1 shows the name dark. A status of 0, 2 or any other value greys it, the
        // opposite of the channel grid's test, which greys only 0.
        helper.setText(R.id.tvEntryName, item.appName)
                .setTextColor(R.id.tvEntryName, item.status == 1 ? 0xFF333333 : 0xFFBBBBBB);
    }
}
