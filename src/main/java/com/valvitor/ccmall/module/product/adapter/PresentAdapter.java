/*
 * Fills each row of the gifts dialog list with the gift's small thumbnail, its SKU name and a
 * quantity label such as "x2".
 */
package com.valvitor.ccmall.module.product.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Presents;
import com.valvitor.ccmall.shared.util.FrescoUtil;

import java.util.ArrayList;

/**
 * 赠品列表的适配器
 */

public class PresentAdapter extends BaseQuickAdapter<Presents, BaseViewHolder> {

    public PresentAdapter(@Nullable ArrayList<Presents> data) {
        super(R.layout.item_pressents_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Presents item) {

        // The avatar view is cast to SimpleDraweeView so FrescoUtil's small-image helper can load
        // the thumbnail URL into it.
        FrescoUtil.setImageSmall((SimpleDraweeView)helper.getView(R.id.ivAvatar),item.thumbUrl);
        helper.setText(R.id.tvName,item.skuName);
        helper.setText(R.id.tvCount,"x"+item.quantity);
    }
}
