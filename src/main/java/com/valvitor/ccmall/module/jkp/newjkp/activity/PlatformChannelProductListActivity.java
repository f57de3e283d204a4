/*
 * Shows a two-column grid of platform products for one category passed in through the start
 * intent, with pull-to-refresh and load-more paging. getIntentData fills catType, catId and
 * catName, which the adapter, the title and each request read. getGoodsListByCatId fetches 20
 * items per page into the shared mData list and advances the minId cursor. Its onComplete ends the
 * refresh indicators and shows or hides the empty view. Tapping an item opens the product detail
 * screen.
 */
package com.valvitor.ccmall.module.jkp.newjkp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.IJkpProductService;
import com.valvitor.ccmall.module.jkp.JKPPlatformProductDetailActivity;
import com.valvitor.ccmall.module.jkp.newjkp.adapter.PlatformClassifyAdapter;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPPlatformGoodsList;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseObserver;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

public class PlatformChannelProductListActivity extends BaseActivity {
    private IJkpProductService jkpProductService = ServiceManager.getInstance().createService(IJkpProductService.class);

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.vsEmpty)
    public ViewStub vsEmpty;
    private View mNoDataView;

    private int catType;
    private String catId;
    private String catName;
    /**
     * The same list instance is handed to the adapter, so it is only ever cleared or appended to
     * in place and followed by notifyDataSetChanged.
     */
    private List<JKPPlatformGoodsList.DatasBean> mData = new ArrayList<>();
    private PlatformClassifyAdapter mAdapter = null;
    /**
     * Paging cursor sent with each request. For catType 1 it takes the next minId returned by the
     * server; for other types it is a page number starting at 1.
     */
    private int minId = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_classify);
        ButterKnife.bind(this);
        getIntentData();
        // Created only after getIntentData, because the adapter receives catType.
        mAdapter = new PlatformClassifyAdapter(mData, catType, PlatformChannelProductListActivity.this);
        initView();
        getGoodsListByCatId(true);
    }

    public static void start(Context context, int catType, String catId, String catName) {
        Intent starter = new Intent(context, PlatformChannelProductListActivity.class);
        starter.putExtra("catType", catType);
        starter.putExtra("catId", catId);
        starter.putExtra("catName", catName);
        context.startActivity(starter);
    }

    private void initView() {
        setLeftBlack();
        setTitle(catName);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        mRecyclerView.setAdapter(mAdapter);
        // Nested scrolling is turned off on the list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(this::onListItemClick);
        minId = 1;
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getGoodsListByCatId(true));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getGoodsListByCatId(false));
        // Load-more stays disabled until the grid fills the screen.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        JKPPlatformGoodsList.DatasBean datasBean = mData.get(position);
        // Only catType 2 passes the item's goodsSign; other types pass an empty string.
        JKPPlatformProductDetailActivity.start(this, catType, datasBean.itemId, this.catType == 2 ? datasBean.goodsSign : "");
    }

    private void getIntentData() {
        // A missing catType extra defaults to 0, which follows the page-number branch when paging.
        catType = getIntent().getIntExtra("catType", 0);
        catId = getIntent().getStringExtra("catId");
        catName = getIntent().getStringExtra("catName");
    }

    /**
     * isRefresh true restarts from minId 1 and re-enables load-more; false continues from the
     * current cursor. For example, with catType 0, a refresh requests page 1 and then sets minId
     * to 2, so the next load-more requests page 2.
     */
    private void getGoodsListByCatId(final boolean isRefresh) {
        if (isRefresh) {
            minId = 1;
            mRefreshLayout.setNoMoreData(false);
        }
        // With no catId, no request is made, so neither the indicators nor the empty view are
        // updated.
        if (StringUtils.isEmpty(catId)) {
            return;
        }
        APIManager.startRequest(this.jkpProductService.getGoodsListByCatId(
                catType,
                String.valueOf(minId),
                String.valueOf(20),
                catId), new BaseObserver<JKPPlatformGoodsList>(this) {
            @Override
            public void onHandleSuccess(JKPPlatformGoodsList list) {
                if (isRefresh) {
                    // Old rows are dropped only once the refresh response arrives, so the grid
                    // keeps its content while loading.
                    mData.clear();
                }
                if (catType == 1) {
                    if (list.ex != null) {
                        if (list.ex.minId != null) {
                            try {
                                // If the server value does not parse, minId keeps its old value
                                // and the next load-more repeats the same cursor.
                                minId = Integer.parseInt(list.ex.minId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    minId++;
                }
                // An empty page marks the end of the data, which stops further load-more until the
                // next refresh resets it.
                if (list.datas.size() < 1) {
                    mAdapter.notifyDataSetChanged();
                    mRefreshLayout.setNoMoreData(true);
                    return;
                }
                mData.addAll(list.datas);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both indicators are finished because this observer serves both refresh and
                // load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // The empty view follows the total list size, not the size of the last page.
                if (mData.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
            }
        });

    }

    public void showEmptyView() {
        if (mNoDataView == null) {
            // A ViewStub can be inflated only once, so the inflated view is kept and toggled on
            // later calls.
            mNoDataView = vsEmpty.inflate();
        } else {
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.GONE);
        }
    }

}
