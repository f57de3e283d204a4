/*
 * Lists the new-retail goods of one type, 20 per page, with paging done by hand. mPage is the last
 * page loaded, mTotalPage comes from the latest reply, and mLoading stops overlapping requests.
 * onCreate and every pull-to-refresh load page 1; the scroll listener asks for the next page once
 * the last row shows and pages remain. loadData's listener records the page and total, replaces
 * the list on page 1 and appends on later pages, and clears mLoading on completion or error.
 */
package com.valvitor.ccmall.module.product;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.category.adapter.ProductListAdapter;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IProductService;

/**
 * The new-retail goods on sale (extra "type", the new-retail type, "1" when absent), as product cards, paged; pull to refresh.
 */
public class SalePriductListActivity extends BaseActivity {
    @BindView(R.id.layoutRefresh)
    SwipeRefreshLayout mLayoutRefresh;
    @BindView(R.id.rvList)
    RecyclerView mRvList;

    private ProductListAdapter mAdapter;
    private IProductService mProductService;
    private static final int PAGE_SIZE = 20;
    private int mPage = 1;
    /**
     * Starting at 1 means no scroll can ask for a second page before the first reply sets the real
     * total.
     */
    private int mTotalPage = 1;
    private boolean mLoading;
    private String mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_refresh_list);
        ButterKnife.bind(this);
        setTitle("新零售商品");
        setLeftBlack();
        mType = getIntent().getStringExtra("type");
        if (mType == null) {
            mType = "1";
        }
        mProductService = ServiceManager.getInstance().createService(IProductService.class);
        mAdapter = new ProductListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setAdapter(mAdapter);
        setLayoutRefresh(mLayoutRefresh);
        mLayoutRefresh.setOnRefreshListener(() -> loadData(1));
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // E.g. mPage 2 of mTotalPage 3 holds 40 rows; when row 39 shows, 39 >= 39 and page
                // 3 loads; after that mPage 3 is not below 3, so loading stops.
                if (!mLoading && mPage < mTotalPage
                        && layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    loadData(mPage + 1);
                }
            }
        });
        loadData(1);
    }

    private void loadData(final int page) {
        // Set before the request so the many onScrolled calls during a fetch don't start the same
        // page twice.
        mLoading = true;
        APIManager.startRequest(mProductService.getNewRetailSkuList(page, PAGE_SIZE, mType),
                new BaseRequestListener<PaginationEntity<SkuInfo, Object>>(mLayoutRefresh) {
                    @Override
                    public void onSuccess(PaginationEntity<SkuInfo, Object> result) {
                        // mPage moves only on success, so a page that failed is asked for again on
                        // the next scroll.
                        mPage = page;
                        mTotalPage = result.totalPage;
                        if (page == 1) {
                            mAdapter.setItems(result.list);
                        } else {
                            mAdapter.addItems(result.list);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mLoading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // mLoading is cleared on both paths, so an error does not block later
                        // loads.
                        mLoading = false;
                    }
                }, this);
    }
}
