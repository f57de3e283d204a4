/*
 * Binds one score record into the shared balance row layout, formatting its time, type, status and
 * amount text. The typeStr markers "statistics" and "moneyscore" set by the list fragment decide
 * which time label format is used and which views show.
 */
package com.valvitor.ccmall.module.user.profit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.IntegralListBean;

public class IntegralAdapter extends BaseQuickAdapter< IntegralListBean.DatasBean, BaseViewHolder> {

    public IntegralAdapter() {
        super(R.layout.item_balance);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralListBean.DatasBean item) {
        String itemTxt = "";
        if (item.typeStr.equals("statistics")){
            itemTxt = "月份：%s";
        }else {
            itemTxt = "时间：%s";
        }
        helper.setText(R.id.itemTimeTv, String.format(itemTxt, item.createDate));
        helper.setText(R.id.itemTypeTv, String.format("类型：%s", item.typeStr));
        helper.setText(R.id.itemStatusTv, String.format("状态：%s", item.statusStr));
        // Amounts that already carry a sign stay as they are; unsigned ones get a "+" except on
        // statistics rows, so "12" becomes "+12" while "-5" and a statistics "12" are unchanged.
        if (item.energyIntegralStr.startsWith("-") || item.energyIntegralStr.startsWith("+")) {
            helper.setText(R.id.itemProfitTv, item.energyIntegralStr);
        } else {
            if (item.typeStr.equals("statistics")){
                helper.setText(R.id.itemProfitTv, item.energyIntegralStr);
            }else {
                helper.setText(R.id.itemProfitTv, "+"+item.energyIntegralStr);
            }

        }
        if (item.typeStr.equals("moneyscore")){
            helper.setVisible(R.id.tv_juneng, true);
        }else{
            helper.setVisible(R.id.tv_juneng, false);
        }
        // Color follows only a leading minus: "-5" is green, while "+12" and an unsigned
        // statistics value are red.
        helper.setTextColor(R.id.itemProfitTv, mContext.getResources().getColor(item.energyIntegralStr.startsWith("-") ? R.color.green : R.color.red));
        helper.setVisible(R.id.itemTypeTv, !item.typeStr.equals("moneyscore") && !item.typeStr.equals("statistics"));
        helper.setVisible(R.id.itemStatusTv, !(item.statusStr.equals("moneyscore") || item.statusStr.equals("statistics")));
    }
}
