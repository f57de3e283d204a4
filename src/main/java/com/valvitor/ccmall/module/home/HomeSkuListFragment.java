/*
 * A BaseListFragment subclass. getIntentData reads the keyword from the arguments, and initView
 * switches the recycler to a grid. getData searches IProductService with the keyword and the base
 * class's current page, and PagedListListener puts the result into mAdapter. A click reads the
 * row's skuId and passes it to NewProductDetailActivity.
 */
package com.valvitor.ccmall.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.module.product.NewProductDetailActivity;
import com.valvitor.ccmall.module.product.adapter.SkuListAdapter;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IProductService;

/**
 * A two-column list of the goods found for a keyword (all goods for an empty one), paged; a tap
 * opens the product.
 */
public class HomeSkuListFragment extends BaseListFragment {
    /**
     * The server's page size of a search.
     */
    private static final int PAGE_SIZE = 10;
    private final SkuListAdapter mAdapter = new SkuListAdapter();
    /**
     * Stays empty when there are no arguments. Bundle.getString with a default also returns empty
     * when the key is absent or holds null.
     */
    private String mKeyword = "";

    public static HomeSkuListFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        HomeSkuListFragment fragment = new HomeSkuListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getIntentData() {
        if (getArguments() != null) {
            mKeyword = getArguments().getString("keyword", "");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Set after super.initView, so this two-column manager replaces any layout manager set
        // before it.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        // PAGE_SIZE must match the server. The listener treats any page shorter than PAGE_SIZE as
        // the last one. mCurrentPage is passed along so it can be compared with totalPage.
        APIManager.startRequest(ServiceManager.getInstance().createService(IProductService.class).search(mKeyword, mCurrentPage),
                new PagedListListener<>(mAdapter, mRefreshLayout, isRefresh, mCurrentPage, PAGE_SIZE), getContext());
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        SkuInfo skuInfo = mAdapter.getItem(position);
        // A position outside the list gives null, and the tap is then ignored.
        if (skuInfo == null) {
            return;
        }
        Intent intent = new Intent(getContext(), NewProductDetailActivity.class);
        intent.putExtra("skuId", skuInfo.skuId);
        startActivity(intent);
    }
}
