/*
 * Fills each consumption money-back row from a MyConsumeBackListBean.DatasBean. The order code and
 * the two money fields get their Chinese labels and a yuan sign in front, while the status and the
 * date are copied unchanged.
 */
package com.valvitor.ccmall.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.newRetail.bean.MyConsumeBackListBean;

import java.util.List;

/**
 * Rows of the consumption money-back list: product, order, amounts and status.
 */
public class NewRetailConsumeBackAdapter extends BaseQuickAdapter<MyConsumeBackListBean.DatasBean, BaseViewHolder> {

    public NewRetailConsumeBackAdapter(List<MyConsumeBackListBean.DatasBean> data) {
        super(R.layout.item_consume_back, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyConsumeBackListBean.DatasBean item) {
        helper.setText(R.id.tvProductName, item.productName);
        helper.setText(R.id.tvOrderCode, "订单号：" + item.orderCode);
        // The amount is joined as text with no rounding, so a refundMoney of 12.5 shows as
        // "返还总额：￥12.5".
        helper.setText(R.id.tvRefundMoney, "返还总额：￥" + item.refundMoney);
        helper.setText(R.id.tvRefundedMoney, "已返还：￥" + item.refundedMoney);
        helper.setText(R.id.tvStatus, item.statusStr);
        helper.setText(R.id.tvDate, item.createDate);
    }
}
