/*
 * Lists one month's receivable transactions from getTxnJnlVos under a header that shows the month
 * and steps it back or forward. mMonth starts at the current date; each step moves it and reloads.
 * getData formats mMonth into the year and two-digit month sent to the server, and cancels any
 * earlier request still running. Tapping a row opens ReceivablesDetailActivity with the bill under
 * extra ReceivablesBill.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.ReceivablesBill;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 收款账单: the quick-pay transactions of one month (getTxnJnlVos), this month first; the header
 * steps to the month before or after. A tap opens the bill.
 */
public class ReceivablesListActvity extends BaseListActivity {
    private final XyshService mService = ServiceManager.getInstance().createXyshService(XyshService.class);
    private final BillAdapter mAdapter = new BillAdapter();
    /**
     * Calendar.getInstance gives the current date, so the first load is this month; only the year
     * and month fields are read.
     */
    private final Calendar mMonth = Calendar.getInstance();
    private TextView mTvMonth;
    /**
     * The request currently running, kept so it can be cancelled.
     */
    private Disposable mDisposable;

    @Override
    public String getTitleStr() {
        return "收款账单";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    public boolean isShowListDivider() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        View header = getLayoutInflater().inflate(R.layout.header_receivables_month, mRecyclerView, false);
        mTvMonth = header.findViewById(R.id.tvMonth);
        header.findViewById(R.id.tvPrevMonth).setOnClickListener(v -> changeMonth(-1));
        header.findViewById(R.id.tvNextMonth).setOnClickListener(v -> changeMonth(1));
        mAdapter.addHeaderView(header);
        // Keeps the month header on screen when the list is empty, so the user can still step to
        // another month.
        mAdapter.setHeaderAndEmpty(true);
    }

    private void changeMonth(int step) {
        // Calendar.add rolls the year over, so January minus one gives December of the year
        // before.
        mMonth.add(Calendar.MONTH, step);
        getData(true);
    }

    @Override
    public void getData(boolean isRefresh) {
        String year = String.valueOf(mMonth.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, so one is added and the result padded: MONTH 2 becomes
        // 03.
        String month = String.format("%02d", mMonth.get(Calendar.MONTH) + 1);
        mTvMonth.setText(String.format("%s年%s月", year, month));
        // Disposing the previous request stops its observer, so a slow reply for an earlier month
        // cannot overwrite the list after the current one loads.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        APIManager.startRequest(mService.getTxnJnlVos(month, year), new Observer<XYSHCommonResult<List<ReceivablesBill>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(XYSHCommonResult<List<ReceivablesBill>> result) {
                if (result.success) {
                    // A null data list becomes an empty one, so the adapter shows its empty state
                    // instead of keeping the previous month's rows.
                    mAdapter.setNewData(result.data == null ? new ArrayList<>() : result.data);
                } else {
                    ToastUtil.error(result.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a failed request the list is emptied, so rows from another month do not stay
                // under the new header.
                mAdapter.setNewData(new ArrayList<>());
                ToastUtil.error("加载失败");
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReceivablesBill bill = mAdapter.getItem(position);
        if (bill != null) {
            Intent intent = new Intent(this, ReceivablesDetailActivity.class);
            intent.putExtra("ReceivablesBill", bill);
            startActivity(intent);
        }
    }

    static class BillAdapter extends BaseQuickAdapter<ReceivablesBill, BaseViewHolder> {
        BillAdapter() {
            super(R.layout.item_receivables_bill, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ReceivablesBill item) {
            helper.setText(R.id.tvChannel, item.channelName);
            helper.setText(R.id.tvTime, item.payTime);
            // txnAmt is printed with two decimals: 12.5 shows as ¥12.50.
            helper.setText(R.id.tvAmount, String.format("¥%.2f", item.txnAmt));
            helper.setText(R.id.tvState, item.getStateText());
        }
    }
}
