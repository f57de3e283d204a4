/*
 * Binds each string to the goods-name text of one cell. It starts with no data, so the items must
 * be handed to it later.
 */
package com.valvitor.ccmall.module.jkp.newjkp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;

/**
 * The cells of the JKP goods grid, one text each.
 */
public class JKPListGoodsAdpter extends BaseQuickAdapter<String, BaseViewHolder> {

    public JKPListGoodsAdpter() {
        super(R.layout.item_jkp_list_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvGoodsName, item);
    }
}
