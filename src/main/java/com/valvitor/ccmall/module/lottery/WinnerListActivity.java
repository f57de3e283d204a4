/*
 * Lists lottery winners page by page in a BaseListActivity screen. getData asks IInstantService
 * for page mCurrentPage of PAGE_SIZE winners and hands the answer to a PagedListListener together
 * with the adapter and the refresh layout. The adapter shows each winner in a shared selection-row
 * layout with the check icon hidden.
 */
package com.valvitor.ccmall.module.lottery;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.home.PagedListListener;
import com.valvitor.ccmall.module.lottery.bean.Winner;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IInstantService;

import java.util.ArrayList;

/**
 * The lottery's winners, newest first, paged.
 */
public class WinnerListActivity extends BaseListActivity {
    /**
     * Sent as the page size and also given to PagedListListener with the page number.
     */
    private static final int PAGE_SIZE = 20;

    private final WinnerAdapter mAdapter = new WinnerAdapter();

    @Override
    public String getTitleStr() {
        return "中奖名单";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Creates the service afresh for each request. isRefresh is forwarded so the listener can
        // tell a refresh from a further page.
        APIManager.startRequest(ServiceManager.getInstance().createService(IInstantService.class).getWinnerList(mCurrentPage, PAGE_SIZE),
                new PagedListListener<>(mAdapter, mRefreshLayout, isRefresh, mCurrentPage, PAGE_SIZE), this);
    }

    /**
     * Left empty, so tapping a winner does nothing.
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    private static class WinnerAdapter extends BaseQuickAdapter<Winner, BaseViewHolder> {
        WinnerAdapter() {
            super(R.layout.shop_item_select_row, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, Winner item) {
            // For example, a nickName of X and a prizeName of Y shows "X 抽中 Y".
            helper.setText(R.id.tvSelectTitle, item.nickName + " 抽中 " + item.prizeName);
            helper.setText(R.id.tvSelectDesc, item.createDate);
            // Hides the check icon that the shared row layout carries.
            helper.setGone(R.id.ivSelectCheck, false);
        }
    }
}
