/*
 * Shows a paged, pull-to-refresh list of past CCV cycle records loaded from the CCV service.
 * onCreate sets up the adapter and a PageManager that takes over the RecyclerView, its layout
 * manager and the refresh layout, and calls back into nextPage for data. Each onStart asks the
 * PageManager to refresh. Page 1 responses clear the adapter before appending, while later pages
 * only append. The empty-state view follows the server's total count, and the loading flag is
 * cleared on success, error and completion alike.
 */
package com.valvitor.ccmall.module.ccv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.ccv.adapter.CCVCycleRecordAdapter;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.CCVCycleHistoryBean;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.PageManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ICCVService;
import com.valvitor.ccmall.shared.util.ToastUtil;

/**
 * Implementing PageManager.RequestListener is what lets the PageManager call nextPage when it
 * needs a page.
 */
public class CCVCycleListActivity extends BaseActivity implements PageManager.RequestListener {

    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.noDataLayout)
    protected NoData mNoDataLayout;
    private CCVCycleRecordAdapter mCCVCycleRecordAdapter;
    private PageManager mPageManager;
    private ICCVService mICCVService;

    /**
     * Opens the screen with no extras, since everything it shows is fetched from the service.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CCVCycleListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_list_layout);
        ButterKnife.bind(this);

        showHeader();
        setTitle("历史个人周期");
        setLeftBlack();

        // One service proxy is created per activity instance and reused for every page request.
        mICCVService = ServiceManager.getInstance().createService(ICCVService.class);
        mCCVCycleRecordAdapter = new CCVCycleRecordAdapter(this);
        mRecyclerView.setAdapter(mCCVCycleRecordAdapter);
        // PageManager is built fluently; if build throws, the only reaction is an error toast and
        // mPageManager keeps its null value.
        try {
            mPageManager = PageManager.getInstance()
                    .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                    .setRecyclerView(mRecyclerView)
                    .setRequestListener(this)
                    .setSwipeRefreshLayout(mRefreshLayout)
                    .build(this);
        } catch (PageManager.PageManagerException e) {
            ToastUtil.error("PageManager 初始化失败");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on first display and again whenever the activity returns to the foreground,
        // so the list is refreshed each time it becomes visible.
        mPageManager.onRefresh();
    }

    @Override
    public void nextPage(int page) {
        // The page number is captured by the listener below, and page 1 is treated as a fresh
        // load.
        APIManager.startRequest(mICCVService.getCcvHistoryCycle(page),
                new BaseRequestListener<CCVCycleHistoryBean>(mRefreshLayout) {
                    @Override
                    public void onSuccess(CCVCycleHistoryBean result) {
                        //刷新
                        if (page == 1) {
                            // Dropping old rows on page 1 keeps a repeated refresh from stacking
                            // duplicate records under the new ones.
                            mCCVCycleRecordAdapter.removeAllItems();
                        }

                        mPageManager.setLoading(false);
                        // The server's totalPage is handed to the PageManager as the paging bound.
                        mPageManager.setTotalPage(result.totalPage);
                        mCCVCycleRecordAdapter.addItems(result.datas);
                        // The empty view depends on the reported total, not on the size of this
                        // page; for example, total 0 shows NoData and total 5 hides it.
                        mNoDataLayout.setVisibility(result.total > 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both error and completion clear the loading flag and stop the spinner,
                        // so the screen settles whichever way the request ends.
                        super.onError(e);
                        mPageManager.setLoading(false);
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mPageManager.setLoading(false);
                        mRefreshLayout.setRefreshing(false);
                    }
                }, this);
    }
}
