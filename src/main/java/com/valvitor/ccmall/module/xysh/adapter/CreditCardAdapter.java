/*
 * Fills each row of a list of credit cards open for application with the card picture from
 * cardImg, loaded through Fresco at small size, plus its name and description.
 */
package com.valvitor.ccmall.module.xysh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.bean.ApplyCreditCardItem;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * Credit cards that can be applied for: picture, name and description.
 */
public class CreditCardAdapter extends BaseQuickAdapter<ApplyCreditCardItem, BaseViewHolder> {
    public CreditCardAdapter() {
        super(R.layout.item_credit_card_apply);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyCreditCardItem item) {
        FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivCard), item.cardImg);
        helper.setText(R.id.tvName, item.cardName);
        helper.setText(R.id.tvDesc, item.cardDesc);
    }
}
