package com.valvitor.ccmall.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.VipTypeInfo;

import java.util.List;

/**
 * The member-level filter menu; the row at the selected position is highlighted. setSelectPosition
 * only stores it, the caller notifies.
 */
public class VipTypeMenuAdapter extends BaseQuickAdapter<VipTypeInfo, BaseViewHolder> {
    private int mSelectPosition;

    public VipTypeMenuAdapter(List<VipTypeInfo> data) {
        super(R.layout.item_vip_type_menu, data);
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipTypeInfo item) {
        helper.setText(R.id.tvMenuName, item.vipTypeStr);
        helper.getView(R.id.tvMenuName).setSelected(helper.getLayoutPosition() - getHeaderLayoutCount() == mSelectPosition);
    }
}
