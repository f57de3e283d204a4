/*
 * Renders PrestoreType choices by name and highlights one row; setSelectPosition stores a data
 * index and redraws the whole list so the old and new rows both update.
 */
package com.valvitor.ccmall.module.xysh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.PrestoreType;

/**
 * The choices of a filter popup; the chosen row is drawn selected.
 */
public class PopupSelectAdapter extends BaseQuickAdapter<PrestoreType, BaseViewHolder> {
    private int mSelectPosition;

    public PopupSelectAdapter() {
        super(R.layout.item_popup_select);
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PrestoreType item) {
        helper.setText(R.id.tvName, item.name);
        // Adapter positions count header rows, so the headers are subtracted first; with one
        // header, the second data row sits at position 2 and compares as index 1.
        helper.getView(R.id.tvName).setSelected(helper.getAdapterPosition() - getHeaderLayoutCount() == mSelectPosition);
    }
}
