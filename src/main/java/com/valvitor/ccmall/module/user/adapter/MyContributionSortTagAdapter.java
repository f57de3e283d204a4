/*
 * Lists the ranking kinds (Page items) as tags and marks one of them as selected.
 * setSelectPosition stores the index and redraws all rows, so the old tag loses its highlight and
 * the new one gains it.
 */
package com.valvitor.ccmall.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Page;

/**
 * The ranking kinds as tags; the one at the selected position is highlighted.
 */
public class MyContributionSortTagAdapter extends BaseQuickAdapter<Page, BaseViewHolder> {
    private int mSelectPosition;

    public MyContributionSortTagAdapter() {
        super(R.layout.item_contribution_sort_tag);
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Page item) {
        helper.setText(R.id.tvTag, item.name);
        // getLayoutPosition counts header views, so the header count is subtracted to get a data
        // index. With one header, the row at layout position 3 is data index 2.
        helper.getView(R.id.tvTag).setSelected(helper.getLayoutPosition() - getHeaderLayoutCount() == mSelectPosition);
    }
}
