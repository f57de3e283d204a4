/*
 * Shows a paged list of stock changes, filtered by the int extra "status" that getIntentData
 * reads. BaseListActivity calls getData for both refresh and load-more. Each call asks the
 * new-retail service for one page of 10 rows and feeds the result into the shared adapter. Each
 * row shows the time, type, status and signed amount. Tapping a row does nothing.
 */
package com.valvitor.ccmall.module.user;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.newRetail.bean.NewRetailStockBean;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.INewRetailService;

/**
 * 库存明细: the changes of the new-retail stock, filtered by the extra "status" (1 = not yet
 * unfrozen).
 */
public class NewRetailStockDetailActivity extends BaseListActivity {
    /**
     * Status filter sent with every page request; it is 0 when the extra is missing.
     */
    private int mStatus;
    private final INewRetailService mService = ServiceManager.getInstance().createService(INewRetailService.class);

    private final BaseQuickAdapter<NewRetailStockBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<NewRetailStockBean, BaseViewHolder>(R.layout.item_balance) {
        @Override
        protected void convert(BaseViewHolder helper, NewRetailStockBean item) {
            helper.setText(R.id.itemTimeTv, String.format("时间：%s", item.createDate));
            helper.setText(R.id.itemTypeTv, String.format("类型：%s", item.typeStr));
            helper.setText(R.id.itemStatusTv, String.format("状态：%s", item.statusStr));
            // Negative amounts already carry their minus sign, while zero and positive amounts get
            // a plus, so 5 shows "+5" and 0 shows "+0".
            helper.setText(R.id.itemProfitTv, item.stock < 0 ? String.valueOf(item.stock) : "+" + item.stock);
            // Decreases are coloured green; increases and zero are coloured red.
            helper.setTextColor(R.id.itemProfitTv, mContext.getResources().getColor(item.stock < 0 ? R.color.green : R.color.red));
        }
    };

    @Override
    public void getIntentData() {
        mStatus = getIntent().getIntExtra("status", 0);
    }

    @Override
    public String getTitleStr() {
        return "库存明细";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // A refresh always asks for page 1, and load-more asks for the inherited mCurrentPage;
        // each page holds 10 rows.
        APIManager.startRequest(mService.getStockList(isRefresh ? 1 : mCurrentPage, 10, mStatus),
                new BaseRequestListener<PaginationEntity<NewRetailStockBean, Object>>(mRefreshLayout) {
                    @Override
                    public void onSuccess(PaginationEntity<NewRetailStockBean, Object> result) {
                        // A refresh replaces the rows and load-more appends them.
                        if (isRefresh) {
                            mAdapter.setNewData(result.list);
                        } else {
                            mAdapter.addData(result.list);
                        }
                        // Loading stops once the returned page reaches totalPage, so page 3 of 3
                        // ends the list while page 2 of 3 only completes this load; isRefresh is
                        // passed on to loadMoreEnd.
                        if (result.page >= result.totalPage) {
                            mAdapter.loadMoreEnd(isRefresh);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                }, this);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
