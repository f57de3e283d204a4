/*
 * Loads the coupons an order may use from ICouponService, with a request built from the products
 * extra, and lists them with the coupon currently in use checked. Either choice ends the screen
 * with RESULT_OK. A tapped row returns its coupon under "coupon"; the bottom button returns an
 * Intent without that extra.
 */
package com.valvitor.ccmall.module.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Coupon;
import com.valvitor.ccmall.shared.bean.SkuAmount;
import com.valvitor.ccmall.shared.bean.body.CalcOrderCouponListBody;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ICouponService;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The coupons an order may use. Extras: "action" = "select_coupon", "coupon" (the one in use)
 * and "products" (skuId to amount). A tap returns the coupon under "coupon"; "不使用优惠券"
 * returns none.
 */
public class CouponListActivity extends BaseActivity {
    /**
     * The coupon already in use, matched by couponId to draw the check mark; when null, no row is
     * checked.
     */
    private Coupon mCoupon;
    private final CouponAdapter mAdapter = new CouponAdapter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_select_list);
        setTitle("选择优惠券");
        setLeftBlack();
        mCoupon = (Coupon) getIntent().getSerializableExtra("coupon");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The adapter shows NoData whenever its list is empty.
        mAdapter.setEmptyView(new NoData(this));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent data = new Intent();
            data.putExtra("coupon", mAdapter.getItem(position));
            setResult(RESULT_OK, data);
            finish();
        });
        // Makes the bottom button of the shared select-list layout visible and uses it as the
        // no-coupon choice.
        TextView noUse = findViewById(R.id.tvSelectListBottom);
        noUse.setVisibility(View.VISIBLE);
        noUse.setText("不使用优惠券");
        noUse.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent());
            finish();
        });

        CalcOrderCouponListBody body = new CalcOrderCouponListBody();
        body.products = new ArrayList<>();
        // The extra is read as a HashMap of skuId to amount. The cast is unchecked, hence the
        // suppression on onCreate.
        Map<String, Integer> products = (HashMap<String, Integer>) getIntent().getSerializableExtra("products");
        if (products != null) {
            for (Map.Entry<String, Integer> e : products.entrySet()) {
                // A null amount is sent as 1, e.g. {"A": 2, "B": null} becomes A×2 and B×1. A
                // missing extra sends an empty product list.
                body.products.add(new SkuAmount(e.getKey(), e.getValue() == null ? 1 : e.getValue()));
            }
        }
        ICouponService service = ServiceManager.getInstance().createService(ICouponService.class);
        APIManager.startRequest(service.getOrderCouponList(body), new BaseRequestListener<List<Coupon>>(this) {
            @Override
            public void onSuccess(List<Coupon> result) {
                // The reply replaces the whole list at once.
                mAdapter.setNewData(result);
            }
        }, this);
    }

    private class CouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {
        CouponAdapter() {
            super(R.layout.shop_item_select_row);
        }

        @Override
        protected void convert(BaseViewHolder helper, Coupon item) {
            helper.setText(R.id.tvSelectTitle, item.title);
            helper.setText(R.id.tvSelectDesc, "立减" + MoneyUtil.centToYuan¥StrNoZero(item.cost));
            // Checked only when both ids are present and equal, so a coupon without an id is never
            // checked.
            helper.getView(R.id.ivSelectCheck).setSelected(mCoupon != null && item.couponId != null
                    && item.couponId.equals(mCoupon.couponId));
        }
    }
}
