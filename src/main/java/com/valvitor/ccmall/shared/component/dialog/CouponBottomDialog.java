package com.valvitor.ccmall.shared.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Coupon;

/**
 * Bottom sheet listing the coupons of the product. setData may come before or after show().
 */
public class CouponBottomDialog extends BottomItemsDialog<Coupon> {

    public CouponBottomDialog(@NonNull Context context) {
        super(context, "优惠券", R.layout.cmp_item_coupon);
    }

    @Override
    protected void bindItem(View itemView, Coupon item) {
        ((TextView) itemView.findViewById(R.id.couponTitleTv)).setText(item.title);
    }
}
