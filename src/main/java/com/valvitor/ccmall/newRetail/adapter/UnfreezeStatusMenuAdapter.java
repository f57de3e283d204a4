/*
 * Lists unfreeze status choices as single text rows, each showing the item's statusStr. The row at
 * the stored select position gets text colour #f51861 and every other row gets #333333. The last
 * row also gets the white background drawable.
 */
package com.valvitor.ccmall.newRetail.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.newRetail.bean.UnfreezeSelectBean;

import java.util.List;

/**
 * 解冻申请管理-分类列表
 */
public class UnfreezeStatusMenuAdapter extends BaseQuickAdapter<UnfreezeSelectBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is drawn as selected until setSelectPosition is called.
     */
    private int mSelectPosition;


    public UnfreezeStatusMenuAdapter(@Nullable List<UnfreezeSelectBean> data) {
        super(R.layout.item_simple_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnfreezeSelectBean item) {
        TextView tvMenuName = helper.getView(R.id.text);
        if (helper.getLayoutPosition() == getData().size() - 1) {
            tvMenuName.setBackgroundResource(R.drawable.bg_common_white_normal);
        }
        //选中
        if (mSelectPosition == helper.getLayoutPosition()) {
            tvMenuName.setTextColor(Color.parseColor("#f51861"));
        } else {
            tvMenuName.setTextColor(Color.parseColor("#333333"));
        }
        tvMenuName.setText(item.statusStr);
    }

    /**
     * Only stores the index. The caller must refresh the list, for example with
     * notifyDataSetChanged, before the colours change.
     */
    public void setSelectPosition(int position) {
        mSelectPosition = position;
    }
}
