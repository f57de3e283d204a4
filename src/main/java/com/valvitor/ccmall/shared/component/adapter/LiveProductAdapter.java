package com.valvitor.ccmall.shared.component.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.util.MoneyUtil;

/**
 * Rows of a live room's goods panel: picture, name, price, and the row's action button
 * (ivAddOrDelete): a buy button for viewers (isAdd), a delete button for the anchor. The anchor's
 * rows (not in create mode) also have the "讲解" button (tvExplain), selected on the row being
 * explained (getSelectedIndex, -1 for none).
 */
public class LiveProductAdapter extends BaseQuickAdapter<SkuInfo, BaseViewHolder> {

    private boolean mIsAdd;
    private boolean mIsCreate;
    private int mSelectedIndex = -1;

    public LiveProductAdapter() {
        super(R.layout.cmp_item_live_product);
    }

    public void setIsAdd(boolean isAdd) {
        mIsAdd = isAdd;
        notifyDataSetChanged();
    }

    public void setIsCreate(boolean isCreate) {
        mIsCreate = isCreate;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectIndex(int selectIndex) {
        mSelectedIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuInfo item) {
        Glide.with(helper.itemView.getContext()).load(item.thumb).into((ImageView) helper.getView(R.id.ivThumb));
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setText(R.id.tvName, item.name)
                .setText(R.id.tvPrice, MoneyUtil.centToYuan¥StrNoZero(item.retailPrice))
                .setText(R.id.tvIndex, String.valueOf(position + 1))
                .setImageResource(R.id.ivAddOrDelete, mIsAdd ? R.drawable.cmp_ic_live_buy : R.drawable.cmp_ic_live_delete)
                .setGone(R.id.tvExplain, !mIsAdd && !mIsCreate)
                .addOnClickListener(R.id.ivAddOrDelete, R.id.tvExplain);
        boolean explaining = position == mSelectedIndex;
        helper.getView(R.id.tvExplain).setSelected(explaining);
        helper.setText(R.id.tvExplain, explaining ? "讲解中" : "讲解");
    }
}
