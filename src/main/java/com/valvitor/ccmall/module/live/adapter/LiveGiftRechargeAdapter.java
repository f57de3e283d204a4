/*
 * Renders one recharge or withdrawal record, with an optional month header and a signed amount.
 */
package com.valvitor.ccmall.module.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.entity.LiveRechargeRecordEntity;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.List;

/**
 * 礼物充值记录，每月第一条记录上方显示月份；提现记为减。
 */
public class LiveGiftRechargeAdapter extends BaseQuickAdapter<LiveRechargeRecordEntity.DatasBean, BaseViewHolder> {

    public LiveGiftRechargeAdapter(List<LiveRechargeRecordEntity.DatasBean> data) {
        super(R.layout.item_live_gift_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRechargeRecordEntity.DatasBean item) {
        // The month header shows only when the record carries a month string, so the data decides
        // where headers appear.
        helper.setGone(R.id.tvMonth, !TextUtils.isEmpty(item.month));
        helper.setText(R.id.tvMonth, item.month);
        helper.setText(R.id.tvTitle, item.typeStr);
        helper.setText(R.id.tvDate, item.payDate);
        // Type 2 gets a "-" prefix and every other type a "+", placed before the amount from
        // MoneyUtil.centToYuanStr.
        helper.setText(R.id.tvMoney, (item.type == 2 ? "-" : "+") + MoneyUtil.centToYuanStr(item.payMoney));
    }
}
