/*
 * Loads the upgrade products once with getUpProduct and shows them as product cards. onCreate
 * wires the list and the pull-to-refresh, then calls loadData; every refresh makes the same call
 * and replaces the whole list with the reply's list. The reply is a PaginationEntity, but only its
 * list is read, so no further pages are ever requested.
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
 * The upgrade products (a member upgrades by buying one), as product cards; pull to refresh.
 */
public class NewUpPriductListActivity extends BaseActivity {
    @BindView(R.id.layoutRefresh)
    SwipeRefreshLayout mLayoutRefresh;
    @BindView(R.id.rvList)
    RecyclerView mRvList;

    private ProductListAdapter mAdapter;
    private IProductService mProductService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_refresh_list);
        ButterKnife.bind(this);
        setTitle("升级商品");
        setLeftBlack();
        // The service is kept in a field because both the first load and each refresh go through
        // loadData.
        mProductService = ServiceManager.getInstance().createService(IProductService.class);
        mAdapter = new ProductListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setAdapter(mAdapter);
        setLayoutRefresh(mLayoutRefresh);
        // A refresh runs the very same request as the first load, with no page number.
        mLayoutRefresh.setOnRefreshListener(this::loadData);
        loadData();
    }

    private void loadData() {
        APIManager.startRequest(mProductService.getUpProduct(),
                new BaseRequestListener<PaginationEntity<SkuInfo, Object>>(mLayoutRefresh) {
                    @Override
                    public void onSuccess(PaginationEntity<SkuInfo, Object> result) {
                        // setItems replaces the old rows, so a refresh never doubles the list.
                        mAdapter.setItems(result.list);
                    }
                }, this);
    }
}
