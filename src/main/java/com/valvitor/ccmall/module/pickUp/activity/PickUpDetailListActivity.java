/*
 * Shows the vouchers the server computes for an order's skus and, when opened for a checkout, lets
 * the user switch their use on or off. onCreate reads the extras, sets up the list and the bottom
 * button, then posts the sku list to calcOrderVouchersList, and the reply fills the adapter.
 * mSelect is read once and shared by the button label, the result the button returns and every
 * row's check mark, so all rows show one checked state together.
 */
package com.valvitor.ccmall.module.pickUp.activity;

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
import com.valvitor.ccmall.shared.bean.OrderVouchers;
import com.valvitor.ccmall.shared.bean.PickUp;
import com.valvitor.ccmall.shared.bean.SkuAmount;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.ArrayList;

/**
 * The pick-up vouchers an order can use. Extras: "body" (the order's skus and amounts),
 * "select" (1 the vouchers are used, 0 not) and "type" (1: choosing for a checkout). The bottom
 * button switches the vouchers on or off and returns the choice under "select".
 */
public class PickUpDetailListActivity extends BaseActivity {
    /**
     * These two values are the only ones this screen writes back under "select", and one is always
     * the inverse of the other.
     */
    private static final int NO_SELECT_VOUCHER = 0;
    private static final int SELECT_VOUCHER = 1;

    private int mSelect;
    private final VoucherAdapter mAdapter = new VoucherAdapter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_select_list);
        setTitle("提货券");
        setLeftBlack();
        // A caller that sends no "select" extra gets 1, so the vouchers count as used and the
        // button offers to turn them off.
        mSelect = getIntent().getIntExtra("select", SELECT_VOUCHER);
        // Only type 1 shows the bottom button; any other or missing type leaves the list
        // view-only, and no result is ever set.
        boolean choosing = getIntent().getIntExtra("type", 0) == 1;
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(new NoData(this));
        TextView bottom = findViewById(R.id.tvSelectListBottom);
        bottom.setVisibility(choosing ? View.VISIBLE : View.GONE);
        // The label names the action a tap will take, not the current state: with select 1 it
        // offers not to use the vouchers.
        bottom.setText(mSelect == SELECT_VOUCHER ? "不使用提货券" : "使用提货券");
        bottom.setOnClickListener(v -> {
            Intent data = new Intent();
            // The tap returns the inverse of what came in, e.g. select 1 returns 0 and select 0
            // returns 1, then closes with RESULT_OK.
            data.putExtra("select", mSelect == SELECT_VOUCHER ? NO_SELECT_VOUCHER : SELECT_VOUCHER);
            setResult(RESULT_OK, data);
            finish();
        });
        // The cast is unchecked because the extra comes back as Serializable; a missing body
        // becomes an empty list, so the request is still sent.
        ArrayList<SkuAmount> body = (ArrayList<SkuAmount>) getIntent().getSerializableExtra("body");
        if (body == null) {
            body = new ArrayList<>();
        }
        IOrderService service = ServiceManager.getInstance().createService(IOrderService.class);
        APIManager.startRequest(service.calcOrderVouchersList(body), new BaseRequestListener<OrderVouchers>(this) {
            @Override
            public void onSuccess(OrderVouchers result) {
                // A null reply passes null on to setNewData, which leaves the list empty and lets
                // the NoData view set above show.
                mAdapter.setNewData(result == null ? null : result.list);
            }
        }, this);
    }

    private class VoucherAdapter extends BaseQuickAdapter<PickUp, BaseViewHolder> {
        VoucherAdapter() {
            super(R.layout.shop_item_select_row);
        }

        @Override
        protected void convert(BaseViewHolder helper, PickUp item) {
            helper.setText(R.id.tvSelectTitle, item.title);
            helper.setText(R.id.tvSelectDesc, "抵扣" + MoneyUtil.centToYuan¥StrNoZero(item.cost));
            // The check mark follows the order-wide choice, not this row, so either every row is
            // checked or none is.
            helper.getView(R.id.ivSelectCheck).setSelected(mSelect == SELECT_VOUCHER);
        }
    }
}
