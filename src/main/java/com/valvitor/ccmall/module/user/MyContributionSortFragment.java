/*
 * Shows one contribution ranking list, chosen by the Page read from the fragment arguments, inside
 * the list screen that BaseListFragment provides. initView uses the page id to pick the request
 * path and to decide whether the week/month/total tabs are shown. getData sends the path, page id
 * and date type, then replaces the adapter's data with the response. The date tabs change the date
 * type and refetch only when the type differs from the last one requested. initView and getData
 * both read mPage, so getIntentData must have set it first.
 */
package com.valvitor.ccmall.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.order.OrderListFragment;
import com.valvitor.ccmall.module.user.adapter.MyContributionSortAdapter;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.ContributionSort;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;

import java.util.List;

public class MyContributionSortFragment extends BaseListFragment {

    @BindView(R.id.tvWeekSort)
    protected TextView mTvWeekSort;

    @BindView(R.id.tvMonthSort)
    protected TextView mTvMonthSort;

    @BindView(R.id.tvTotalSort)
    protected TextView mTvTotalSort;

    @BindView(R.id.layoutDate)
    protected LinearLayout mLayoutDate;

    private String mUrl;

    /**
     * Date type sent with each request. It starts as "week" to match the tab selected in initView,
     * and becomes null for the tse and tsl pages.
     */
    private String mDateType = "week";

    /**
     * Last date type that triggered a reload; dateSelect compares against it to skip requests for
     * the tab already shown.
     */
    private String mLastDateType = "week";

    private MyContributionSortAdapter mAdapter = new MyContributionSortAdapter();

    private Page mPage;

    private IUserService mUserService = ServiceManager.getInstance().createService(IUserService.class);

    public static OrderListFragment newInstance(String page) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page", page);
        OrderListFragment f = new OrderListFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Reads the Page stored under the "page" key; later code dereferences mPage without
        // checking it.
        mPage = (Page) getArguments().get("page");
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_my_contribution_sort_list;
    }

    @Override
    public void initView() {
        super.initView();
        mTvWeekSort.setSelected(true);
        mTvMonthSort.setSelected(false);
        mTvTotalSort.setSelected(false);

        mUrl = "stat/getContributionSortList";

        // Any other page id keeps the default path, the visible date tabs and the "week" date
        // type. tse and tsl share one path and send no date type.
        switch (mPage.id) {
            case "tse":
                mLayoutDate.setVisibility(View.GONE);
                mDateType = null;
                mUrl = "stat/getTseOrTslSortList";
                break;
            case "tsl":
                mLayoutDate.setVisibility(View.GONE);
                mDateType = null;
                mUrl = "stat/getTseOrTslSortList";
                break;
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public boolean isLoadMore() {
        // No paging: each response replaces the whole list through setNewData.
        return false;
    }

    @Override
    public void getData(boolean init) {
        // init is not read, so every call sends the same request built from the current path, page
        // id and date type.
        APIManager.startRequest(mUserService.getContributionSortList(mUrl, mPage.id, mDateType), new BaseRequestListener<List<ContributionSort>>(mRefreshLayout) {
            @Override
            public void onSuccess(List<ContributionSort> t) {
                super.onSuccess(t);
                mAdapter.setNewData(t);
            }
        }, getContext());
    }

    @OnClick({R.id.tvWeekSort, R.id.tvMonthSort, R.id.tvTotalSort})
    public void dateSelect(View v) {
        // The tabs are hidden on these pages. Returning early also keeps the null mDateType from
        // reaching the equals call below.
        if ("tse".equals(mPage.id) || "tsl".equals(mPage.id)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvWeekSort:
                mDateType = "week";
                mTvWeekSort.setSelected(true);
                mTvMonthSort.setSelected(false);
                mTvTotalSort.setSelected(false);
                break;
            case R.id.tvMonthSort:
                mDateType = "month";
                mTvWeekSort.setSelected(false);
                mTvMonthSort.setSelected(true);
                mTvTotalSort.setSelected(false);
                break;
            case R.id.tvTotalSort:
                mDateType = "total";
                mTvWeekSort.setSelected(false);
                mTvMonthSort.setSelected(false);
                mTvTotalSort.setSelected(true);
                break;
        }

        // For example, with week selected, tapping month sets both fields to "month" and reloads;
        // tapping month again sends nothing.
        if (!mDateType.equals(mLastDateType)) {
            mLastDateType = mDateType;
            getData(true);
        }
    }
}
