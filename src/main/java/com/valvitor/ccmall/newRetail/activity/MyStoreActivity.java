/*
 * Lists the store's products in a paged, pull-to-refresh vertical list. onCreate binds views and
 * calls initData, which builds the adapter and hands the refresh layout, list and layout manager
 * to PageManager, with this activity as the request listener. initData then triggers a first
 * refresh. PageManager calls nextPage for each page. nextPage fetches 20 SKUs per request and
 * either shows the empty view or appends the results, and onComplete stops the refresh spinner.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.category.adapter.ProductListAdapter;
import com.valvitor.ccmall.module.community.TitleView;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.PageManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IProductService;

public class MyStoreActivity extends BaseActivity implements PageManager.RequestListener {
    @BindView(R.id.titleView)
    TitleView titleView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.noDataLayout)
    NoData noDataLayout;
    IProductService productService = ServiceManager.getInstance().createService(IProductService.class);

    private LinearLayoutManager mSingleColumnLayoutManager;
    private PageManager mPageManager;
    private ProductListAdapter mAdapter;
    private IProductService mProductService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store);
        ButterKnife.bind(this);
        titleView.setTitle("店铺产品");
        initData();
    }
    private void initData() {
        mAdapter = new ProductListAdapter(this, "ORDER_TYPE_FREE_ORDER");
        mProductService = ServiceManager.getInstance().createService(IProductService.class);
        mSingleColumnLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setAdapter(mAdapter);
        try {
            // All the builder setters are applied before build; because this activity is the
            // request listener, PageManager drives loading through nextPage.
            mPageManager = PageManager.getInstance().setSwipeRefreshLayout(mRefreshLayout)
                    .setRecyclerView(mRecyclerView)
                    .setLayoutManager(mSingleColumnLayoutManager)
                    .setRequestListener(this)
                    .build(this);
        } catch (PageManager.PageManagerException e) {
            e.printStackTrace();
        }
        // Starts the initial load through PageManager's refresh path.
        mPageManager.onRefresh();
    }

    @Override
    public void nextPage(final int page) {

        // Requests the given page with a page size of 20 plus a fixed string argument; page is
        // final so the callback can read it.
        APIManager.startRequest(mProductService.getNewRetailSkuList(page, 20,"1"), new BaseRequestListener<PaginationEntity<SkuInfo,Object>>() {
            @Override
            public void onSuccess(PaginationEntity<SkuInfo,Object> result) {
                // Page 1 means a fresh load, so earlier items are dropped before new ones arrive.
                // For example, a refresh after three loaded pages replaces all of them with the
                // first page.
                if (page == 1){
                    mAdapter.getItems().clear();
                }
                // An empty first page shows the no-data view and returns before setTotalPage runs.
                if (1 == page && result.list.size() == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    mPageManager.setLoading(false);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                // A non-empty page, or any page after the first, hides the empty view and records
                // the total page count used for further paging. It then appends the items; an
                // empty later page simply appends nothing.
                noDataLayout.setVisibility(View.GONE);
                mPageManager.setLoading(false);
                mPageManager.setTotalPage(result.totalPage);
                mAdapter.addItems(result.list);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the spinner after each request so that a refresh gesture doesn't leave it
                // running.
                mRefreshLayout.setRefreshing(false);
            }
        },this);
    }
}
