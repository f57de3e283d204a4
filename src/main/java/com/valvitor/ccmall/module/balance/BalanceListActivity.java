/*
 * Loads and pages the records of one account into a BaseListActivity list. getIntentData picks the
 * account type. That type chooses the title and is sent to the balance service by its enum name.
 * getData asks for 10 rows at a time and feeds ProfitAdapter. A refresh replaces the rows, and a
 * later page is appended.
 */
package com.valvitor.ccmall.module.balance;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.module.user.profit.adapter.ProfitAdapter;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Balance;
import com.valvitor.ccmall.shared.bean.CommonExtra;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.enums.AccountType;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IBalanceService;

/**
 * The records of one account, given by the extra "type" (an AccountType): balance, income, PSP or
 * TSP; 10 a page.
 */
public class BalanceListActivity extends BaseListActivity {
    private AccountType mType = AccountType.Balance;
    private final ProfitAdapter mAdapter = new ProfitAdapter();
    private final IBalanceService mService = ServiceManager.getInstance().createService(IBalanceService.class);

    @Override
    public void getIntentData() {
        Object type = getIntent().getSerializableExtra("type");
        // A missing extra, or one that is not an AccountType, leaves the default Balance type,
        // which also gives the 余额明细 title.
        if (type instanceof AccountType) {
            mType = (AccountType) type;
        }
    }

    @Override
    public String getTitleStr() {
        switch (mType) {
            case Profit:
                return "收入明细";
            case PSP:
                return "PSP明细";
            case TSP:
                return "TSP明细";
            default:
                return "余额明细";
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // A refresh always asks for page 1. Otherwise the inherited mCurrentPage is sent as is,
        // because this method does not advance it.
        APIManager.startRequest(mService.getBalanceList(mType.name(), isRefresh ? 1 : mCurrentPage, 10),
                new BaseRequestListener<PaginationEntity<Balance, CommonExtra>>(mRefreshLayout) {
                    @Override
                    public void onSuccess(PaginationEntity<Balance, CommonExtra> result) {
                        if (isRefresh) {
                            mAdapter.setNewData(result.list);
                        } else {
                            mAdapter.addData(result.list);
                        }
                        // Load-more ends once the returned page reaches totalPage: page 3 of 3
                        // ends it, and page 2 of 3 only completes the current load. Passing
                        // isRefresh as the gone flag hides the end footer when the first page is
                        // already the last.
                        if (result.page >= result.totalPage) {
                            mAdapter.loadMoreEnd(isRefresh);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                }, this);
    }

    /**
     * Tapping a row does nothing.
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
