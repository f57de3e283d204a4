/*
 * Fills each user-center menu row from a XinYongUser, putting its icon into ivIcon, its title into
 * tvTitle and its side text into tvDesc.
 */
package com.valvitor.ccmall.module.xysh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.XinYongUser;

/**
 * The menu of the credit-life user center: icon, title and a side text.
 */
public class XinYongUserAdapter extends BaseQuickAdapter<XinYongUser, BaseViewHolder> {
    public XinYongUserAdapter() {
        super(R.layout.item_xinyong_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, XinYongUser item) {
        // icon is used as a drawable resource id, not an image URL.
        helper.setImageResource(R.id.ivIcon, item.icon);
        helper.setText(R.id.tvTitle, item.title);
        helper.setText(R.id.tvDesc, item.desc);
    }
}
