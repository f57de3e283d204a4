/*
 * Binds plain strings to help-center rows, each row inflated from item_xysh_help with its string
 * shown in tvTitle.
 */
package com.valvitor.ccmall.module.xysh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;

/**
 * Rows of the help center: one title each.
 */
public class HelpAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HelpAdapter() {
        super(R.layout.item_xysh_help);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvTitle, item);
    }
}
