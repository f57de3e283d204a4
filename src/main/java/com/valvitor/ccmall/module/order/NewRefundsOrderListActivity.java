/*
 * Shows the buyer's refunds one page at a time through BaseListActivity. getIntentData picks the
 * list mode first. getData then asks the order service for page mCurrentPage of PAGE_SIZE refunds
 * in that mode, and PagedListListener puts the reply into mAdapter and the refresh layout. A tap
 * opens the tapped refund's detail.
 */
package com.valvitor.ccmall.module.order;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.module.home.PagedListListener;
import com.valvitor.ccmall.module.order.adapter.RefundsOrderListAdapter;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.bean.RefundsOrder;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.util.EventUtil;

import java.util.ArrayList;

/**
 * The buyer's refunds and returns ("售后"), paged; extra "newRetail" lists the new-retail ones.
 * A tap opens the refund.
 */
public class NewRefundsOrderListActivity extends BaseListActivity {
    private static final int PAGE_SIZE = 15;

    /**
     * Empty asks for the ordinary list. It becomes "onnOrder" only when the "newRetail" extra is
     * present, whatever its value.
     */
    private String mMode = "";
    private final RefundsOrderListAdapter mAdapter = new RefundsOrderListAdapter(null, new ArrayList<>());

    @Override
    public void getIntentData() {
        if (getIntent().getStringExtra("newRetail") != null) {
            mMode = "onnOrder";
        }
    }

    @Override
    public String getTitleStr() {
        return "售后";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        APIManager.startRequest(ServiceManager.getInstance().createService(IOrderService.class)
                        .getMyRefundList(mCurrentPage, PAGE_SIZE, mMode),
                new PagedListListener<>(mAdapter, mRefreshLayout, isRefresh, mCurrentPage, PAGE_SIZE), this);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        RefundsOrder order = mAdapter.getItem(position);
        // A row without apiRefundOrderBean has no refund id to open, so its tap is ignored.
        if (order != null && order.apiRefundOrderBean != null) {
            EventUtil.viewRefundDetail(this, order.apiRefundOrderBean.refundId, false);
        }
    }
}
