/*
 * Binds each LiveCoupon to a row of cmp_item_live_coupon; the quick adapter inflates the row and
 * calls convert for each bound item.
 */
package com.valvitor.ccmall.shared.component.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.LiveCoupon;
import com.valvitor.ccmall.shared.util.MoneyUtil;

/**
 * Rows of the live room's coupons: amount, title, end of validity and the stock left.
 */
public class LiveCouponAdapter extends BaseQuickAdapter<LiveCoupon, BaseViewHolder> {

    public LiveCouponAdapter() {
        super(R.layout.cmp_item_live_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCoupon item) {
        // cost goes through MoneyUtil's formatter, while limitEndDate and stock are formatted with
        // %s as given, so a null field shows as the text null.
        helper.setText(R.id.tvMoney, MoneyUtil.centToYuan¥StrNoZero(item.cost))
                .setText(R.id.tvTitle, item.title)
                .setText(R.id.tvDate, String.format("有效期：%s", item.limitEndDate))
                .setText(R.id.tvStock, String.format("库存%s", item.stock));
    }
}
