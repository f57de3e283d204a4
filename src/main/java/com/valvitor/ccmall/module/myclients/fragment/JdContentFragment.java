/*
 * Shows one JD job: a header for its current cycle above a paged list of the job's cycles. Both
 * load from IUserService with the job id read from the arguments. onRefresh starts both loads:
 * jdAchievement without a rule id fills the header, and getHistoryCycles fills the list page by
 * page, with mPage advancing only after a page arrives. Tapping the header opens
 * JdExtensionActivity with the cached current cycle. Tapping a row first fetches that row's cycle
 * by rule id and opens the screen with the answer. Without a job, no request is sent and the
 * refresh spinner is stopped.
 */
package com.valvitor.ccmall.module.myclients.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.myclients.JdExtensionActivity;
import com.valvitor.ccmall.module.myclients.adapter.JdExtensionHistoryListAdapter;
import com.valvitor.ccmall.module.myclients.bean.JbJobTitleBean;
import com.valvitor.ccmall.module.myclients.bean.JdHistoryActivityBean;
import com.valvitor.ccmall.module.myclients.bean.JdJobCycleBean;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;

import java.util.ArrayList;

/**
 * One JD welfare job (a tab of JDLaXinActivity): its current cycle on top and the job's cycles,
 * the current one first and highlighted. Tapping the current cycle or a row opens that cycle's
 * links and clients (JdExtensionActivity).
 */
public class JdContentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * A page shorter than this ends load-more.
     */
    private static final int PAGE_SIZE = 10;

    private JbJobTitleBean mJob;
    private IUserService mService;
    private SwipeRefreshLayout mLayoutRefresh;
    private TextView mTvCycleName;
    private TextView mTvCycleTime;
    private TextView mTvCycleStatus;
    /**
     * Null until jdAchievement answers; a header tap does nothing before then.
     */
    private JdJobCycleBean mCurrentCycle;
    private final JdExtensionHistoryListAdapter mAdapter = new JdExtensionHistoryListAdapter();
    /**
     * The next page to request, starting at 1.
     */
    private int mPage = 1;

    public static JdContentFragment newInstance(JbJobTitleBean job) {
        Bundle args = new Bundle();
        args.putSerializable("job", job);
        JdContentFragment fragment = new JdContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jd_content, container, false);
        // The job comes from newInstance. A missing argument leaves it null, which turns every
        // load and tap into a no-op.
        mJob = getArguments() == null ? null : (JbJobTitleBean) getArguments().getSerializable("job");
        mService = ServiceManager.getInstance().createService(IUserService.class);
        mLayoutRefresh = view.findViewById(R.id.layoutRefresh);
        mTvCycleName = view.findViewById(R.id.tv_cycle_name);
        mTvCycleTime = view.findViewById(R.id.tv_cycle_time);
        mTvCycleStatus = view.findViewById(R.id.tv_cycle_status);
        RecyclerView rvList = view.findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(new NoData(getContext()));
        if (mJob != null) {
            mAdapter.setJobId(mJob.jobId);
        }
        // An empty rule id highlights the first row, the current cycle.
        mAdapter.setRuleId("");
        // Row taps go through openCycle, so the screen opens only after that cycle's own header
        // data has arrived.
        mAdapter.setOnItemClickListener((adapter, v, position) -> openCycle(mAdapter.getItem(position).ruleId));
        // Load-more asks for mPage without resetting it, so pages keep appending.
        mAdapter.setOnLoadMoreListener(() -> getHistoryCycles(false), rvList);
        view.findViewById(R.id.layoutCurrentCycle).setOnClickListener(v -> {
            if (mJob != null && mCurrentCycle != null) {
                JdExtensionActivity.start(getContext(), mCurrentCycle.ruleId, mJob.jobId, mJob.jobName, mCurrentCycle);
            }
        });
        mLayoutRefresh.setOnRefreshListener(this);
        // The first load takes the same path as pull-to-refresh.
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        getCurrentCycle();
        getHistoryCycles(true);
    }

    private void getCurrentCycle() {
        if (mJob == null) {
            return;
        }
        // Unlike openCycle, this passes no rule id and keeps the answer as the current cycle.
        APIManager.startRequest(mService.jdAchievement(mJob.jobId, null), new BaseRequestListener<JdJobCycleBean>() {
            @Override
            public void onSuccess(JdJobCycleBean result) {
                // Stored even when null. A null answer leaves the texts as they were but makes
                // header taps do nothing.
                mCurrentCycle = result;
                if (result != null) {
                    mTvCycleName.setText(result.name);
                    mTvCycleTime.setText("活动时间:" + result.jobTimeStr);
                    mTvCycleStatus.setText(result.status);
                    // isProcessing 0 picks the first badge drawable, and any other value picks the
                    // second.
                    mTvCycleStatus.setBackgroundResource(result.isProcessing == 0
                            ? R.drawable.solid_coners_cccccc_4 : R.drawable.solid_corners_2ace26_4);
                }
            }
        }, getActivity());
    }

    private void getHistoryCycles(boolean isRefresh) {
        if (mJob == null) {
            // No request will stop the spinner, so it is stopped here.
            mLayoutRefresh.setRefreshing(false);
            return;
        }
        if (isRefresh) {
            // A refresh restarts at page 1, so the response replaces the list instead of appending
            // to it.
            mPage = 1;
        }
        // Captured so the callback uses the page this request asked for, even if mPage changes
        // meanwhile.
        final int page = mPage;
        APIManager.startRequest(mService.getHistoryCycles(PAGE_SIZE, page, mJob.jobId),
                new BaseRequestListener<JdHistoryActivityBean>(mLayoutRefresh) {
                    @Override
                    public void onSuccess(JdHistoryActivityBean result) {
                        ArrayList<JdHistoryActivityBean.DatasBean> rows = new ArrayList<>();
                        if (result != null && result.datas != null) {
                            rows.addAll(result.datas);
                        }
                        // Page 1 replaces the rows, and later pages append.
                        if (page == 1) {
                            mAdapter.setNewData(rows);
                        } else {
                            mAdapter.addData(rows);
                        }
                        // For example, a page 2 answer sets mPage to 3 for the next load-more.
                        mPage = page + 1;
                        // For example, 10 rows keep load-more open, while 7 or 0 rows end it.
                        if (rows.size() < PAGE_SIZE) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handling, the load-more footer is marked failed so it
                        // leaves its loading state.
                        super.onError(e);
                        mAdapter.loadMoreFail();
                    }
                }, getActivity());
    }

    /**
     * Opens the cycle of the rule with its own header (name, time and status).
     */
    private void openCycle(final String ruleId) {
        if (mJob == null) {
            return;
        }
        // The rule id comes from the tapped row.
        APIManager.startRequest(mService.jdAchievement(mJob.jobId, ruleId), new BaseRequestListener<JdJobCycleBean>(getContext()) {
            @Override
            public void onSuccess(JdJobCycleBean result) {
                // The fetched cycle is passed as it came, together with the row's rule id and the
                // job's id and name.
                JdExtensionActivity.start(getContext(), ruleId, mJob.jobId, mJob.jobName, result);
            }
        }, getActivity());
    }
}
