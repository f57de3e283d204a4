/*
 * Fills one row per opening record with the member's avatar, nickname, phone and date. The type
 * label comes from the adapter, not from the item, so every row in one list shows the same label.
 */
package com.valvitor.ccmall.module.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.OpeningLiveRecItem;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * 开通记录：被开通的会员、手机号、开通类型（0 督导，1 VIP，2 主播）和时间。
 */
public class OpeningLiveAdapter extends BaseQuickAdapter<OpeningLiveRecItem, BaseViewHolder> {
    private final int mOpeningLiveType;

    public OpeningLiveAdapter(int openingLiveType) {
        super(R.layout.item_opening_live);
        mOpeningLiveType = openingLiveType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpeningLiveRecItem item) {
        FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivAvatar), item.headImage);
        helper.setText(R.id.tvName, item.nickName);
        helper.setText(R.id.tvPhone, item.phone);
        // 0 and 1 pick their own labels, and any other value falls through to the anchor label.
        helper.setText(R.id.tvType, mOpeningLiveType == 0 ? "已开通督导" : mOpeningLiveType == 1 ? "已开通VIP" : "已开通主播");
        helper.setText(R.id.tvDate, item.createDate);
    }
}
