package com.valvitor.ccmall.shared.bean.body;

import com.valvitor.ccmall.shared.bean.SkuAmount;
import java.util.List;

/**
 * Body of the automatic coupon choice: the SKUs bought.
 */
public class CalcOrderCouponListBody {
    public List<SkuAmount> products;
}
