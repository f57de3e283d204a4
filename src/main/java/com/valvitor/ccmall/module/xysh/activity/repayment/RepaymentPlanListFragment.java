/*
 * Lists one card's repayment plans for one status tab, one page at a time. It uses the refresh and
 * load-more scaffolding of BaseListFragment. getData asks newPayBackPlanStatusQuery for a page and
 * then replaces or appends the adapter data. It compares the running count with the server's total
 * to end paging. Tapping a row opens RepaymentPlanActivity for that plan number and the same card.
 */
package com.valvitor.ccmall.module.xysh.activity.repayment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.PlanForCard;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The repayment plans of one card for one tab: 0 all, 1 repaying, 2 finished, 3 failed
 * (newPayBackPlanStatusQuery, paged). A tap opens the plan.
 */
public class RepaymentPlanListFragment extends BaseListFragment {
    private static final int PAGE_SIZE = 10;
    /**
     * tranSts per tab; null asks for every plan.
     */
    private static final String[] TRAN_STS = {null, "1", "2", "3"};

    private final XyshService mService = ServiceManager.getInstance().createXyshService(XyshService.class);
    private final PlanAdapter mAdapter = new PlanAdapter();
    private int mIndex;
    private QueryUserBankCardResult.BankInfListBean mCreditCard;

    /**
     * Arguments are read back in getIntentData; the card must not be null, because getData reads
     * its number.
     */
    public static RepaymentPlanListFragment newInstance(int index, QueryUserBankCardResult.BankInfListBean creditCard) {
        RepaymentPlanListFragment fragment = new RepaymentPlanListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putSerializable("creditCard", creditCard);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getIntentData() {
        mIndex = getArguments().getInt("index");
        mCreditCard = (QueryUserBankCardResult.BankInfListBean) getArguments().getSerializable("creditCard");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        // A refresh always asks for page 1; otherwise the page comes from mCurrentPage kept by the
        // base class.
        final int page = isRefresh ? 1 : mCurrentPage;
        APIManager.startRequest(mService.newPayBackPlanStatusQuery(mCreditCard.cardNo, TRAN_STS[mIndex], page, PAGE_SIZE),
                new Observer<XYSHCommonResult<PlanForCard.PlanForCardContainer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(XYSHCommonResult<PlanForCard.PlanForCardContainer> result) {
                        // A response can arrive after the fragment is removed; then it is ignored.
                        if (!isAdded()) {
                            return;
                        }
                        if (!result.success || result.data == null) {
                            // A failed result or empty data marks the load-more as failed, and the
                            // spinner is stopped in onComplete.
                            ToastUtil.error(result.message);
                            mAdapter.loadMoreFail();
                            return;
                        }
                        if (page == 1) {
                            // Page 1 replaces the list, so a refresh drops all earlier pages;
                            // later pages append.
                            mAdapter.setNewData(result.data.list == null ? new ArrayList<>() : result.data.list);
                        } else if (result.data.list != null) {
                            mAdapter.addData(result.data.list);
                        }
                        // Example: a total of 23 with pages of 10 reaches 23 rows after page 3, so
                        // load-more ends there; before that it stays open.
                        if (mAdapter.getData().size() >= result.data.total) {
                            mAdapter.loadMoreEnd(true);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAdded()) {
                            mRefreshLayout.setRefreshing(false);
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The spinner is stopped here after a normal result and in onError after a
                        // failure.
                        if (isAdded()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlanForCard plan = mAdapter.getItem(position);
        if (plan != null) {
            RepaymentPlanActivity.start(getContext(), plan.planNo, mCreditCard);
        }
    }

    static class PlanAdapter extends BaseQuickAdapter<PlanForCard, BaseViewHolder> {
        PlanAdapter() {
            super(R.layout.item_repayment_plan, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, PlanForCard item) {
            helper.setText(R.id.tvPlanDates, String.format("%s 至 %s", item.startDate, item.endDate));
            helper.setText(R.id.tvPlanAmount, String.format("还款金额 %.2f元  手续费 %.2f元", item.repayAmount, item.feeAmt));
            String state;
            // tranSts "1" and "2" have labels; any other value, including null, shows as failed.
            if ("1".equals(item.tranSts)) {
                state = "还款中";
            } else if ("2".equals(item.tranSts)) {
                state = "已完成";
            } else {
                state = "失败";
            }
            // payType 1 is labelled semi-automatic and every other value fully automatic.
            helper.setText(R.id.tvState, (item.payType == 1 ? "半自动 · " : "全自动 · ") + state);
        }
    }
}
