package com.valvitor.ccmall.module.user.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.blockchain.beans.TransactionItem;

import java.util.List;

/**
 * Rows of the CCV log: the kind (转入/转出/...), the amount and the time; an expanded row
 * (isExend) also shows the fee and both addresses.
 */
public class CCVBlanceDetailAdapter extends BaseQuickAdapter<TransactionItem, BaseViewHolder> {

    public CCVBlanceDetailAdapter(@Nullable List<TransactionItem> data) {
        super(R.layout.item_ccv_balance_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionItem item) {
        helper.setText(R.id.tvType, item.typeStr)
                .setText(R.id.tvAmount, item.amout)
                .setText(R.id.tvTime, item.createTime)
                .setText(R.id.tvFee, item.fee)
                .setText(R.id.tvOwner, item.owner)
                .setText(R.id.tvTarget, item.target)
                .setGone(R.id.llDetail, item.isExend);
    }
}
