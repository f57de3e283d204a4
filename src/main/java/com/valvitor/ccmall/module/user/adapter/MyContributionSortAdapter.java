/*
 * Binds ranking rows from ContributionSort items. The constructor passes no list, so the adapter
 * starts empty and the caller supplies the data later through BaseQuickAdapter's data methods.
 */
package com.valvitor.ccmall.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.ContributionSort;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * Rows of a contribution ranking: rank, avatar, nickname and value.
 */
public class MyContributionSortAdapter extends BaseQuickAdapter<ContributionSort, BaseViewHolder> {

    public MyContributionSortAdapter() {
        super(R.layout.item_contribution_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContributionSort item) {
        // String.valueOf turns the rank into its digits before it reaches setText, e.g. 3 becomes
        // "3".
        helper.setText(R.id.tvRank, String.valueOf(item.ranking));
        FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.avatarIv), item.headImage);
        helper.setText(R.id.tvName, item.nickName);
        helper.setText(R.id.tvValue, item.value);
    }
}
