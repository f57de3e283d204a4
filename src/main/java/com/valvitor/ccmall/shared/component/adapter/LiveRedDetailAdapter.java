/*
 * Fills one row per LiveRedEnvelopes record as the quick adapter binds it, loading the avatar
 * through FrescoUtil into the row's SimpleDraweeView.
 */
package com.valvitor.ccmall.shared.component.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.LiveRedEnvelopes;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

/**
 * Rows of a red envelope's receivers: avatar, name, time received and the amount.
 */
public class LiveRedDetailAdapter extends BaseQuickAdapter<LiveRedEnvelopes, BaseViewHolder> {

    public LiveRedDetailAdapter() {
        super(R.layout.cmp_item_live_red_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRedEnvelopes item) {
        FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivAvatar), item.headImage);
        // The amount uses centToYuanStrNoZero rather than the ¥ variant that the coupon and
        // product adapters use, and 元 is appended instead; createDate is shown as received.
        helper.setText(R.id.tvName, item.nickName)
                .setText(R.id.tvDate, item.createDate)
                .setText(R.id.tvMoney, MoneyUtil.centToYuanStrNoZero(item.receiveMoney) + "元");
    }
}
