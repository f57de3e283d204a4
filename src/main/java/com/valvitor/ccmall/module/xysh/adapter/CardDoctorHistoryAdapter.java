/*
 * Fills each row of a list of earlier credit-card appraisals with the name, card number and
 * creation time of the item.
 */
package com.valvitor.ccmall.module.xysh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.bean.CardDoctorHistoryItem;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;

/**
 * Earlier credit-card appraisals: who, which card and when.
 */
public class CardDoctorHistoryAdapter extends BaseQuickAdapter<CardDoctorHistoryItem, BaseViewHolder> {
    public CardDoctorHistoryAdapter() {
        super(R.layout.item_card_doctor_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardDoctorHistoryItem item) {
        helper.setText(R.id.tvName, item.name);
        // Numbers shorter than four characters, or null, are shown as they are; longer ones go
        // through BankUtils.formatBankCardNo.
        helper.setText(R.id.tvCardNo, item.bankCard == null || item.bankCard.length() < 4 ? item.bankCard : BankUtils.formatBankCardNo(item.bankCard));
        helper.setText(R.id.tvTime, item.createTime);
    }
}
