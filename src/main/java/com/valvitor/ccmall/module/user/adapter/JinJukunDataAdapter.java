/*
 * Fills each row of the score transfer log from a JiJuKunDataListBean.DatasBean, copying the
 * score, the creation date and the status text into their TextViews without formatting.
 */
package com.valvitor.ccmall.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.JiJuKunDataListBean;

import java.util.List;

/**
 * Rows of the score transfer log: the points, the date and the status.
 */
public class JinJukunDataAdapter extends BaseQuickAdapter<JiJuKunDataListBean.DatasBean, BaseViewHolder> {

    public JinJukunDataAdapter(List<JiJuKunDataListBean.DatasBean> data) {
        super(R.layout.item_jinjukun_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiJuKunDataListBean.DatasBean item) {
        helper.setText(R.id.tvScore, item.score);
        helper.setText(R.id.tvDate, item.createDate);
        helper.setText(R.id.tvStatus, item.statusStr);
    }
}
