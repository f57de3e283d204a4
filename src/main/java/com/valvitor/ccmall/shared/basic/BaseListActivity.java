package com.valvitor.ccmall.shared.basic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.NoData;

/**
 * A screen that is a pull-to-refresh list. The subclass gives the title, the adapter and the
 * loading of a page; mCurrentPage counts the pages, 1 after a refresh and one more for each
 * load-more. Its layout (getContentLayoutRes) holds the list as R.id.recyclerView inside a
 * SwipeRefreshLayout R.id.refreshLayout.
 */
public abstract class BaseListActivity extends BaseActivity {
    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mRefreshLayout;

    protected int mCurrentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutRes());
        ButterKnife.bind(this);
        getIntentData();
        setTitle(getTitleStr());
        setLeftBlack();
        initView();
        initData();
    }

    public int getContentLayoutRes() {
        return R.layout.base_list_layout;
    }

    public abstract String getTitleStr();

    public abstract BaseQuickAdapter getAdapter();

    /**
     * Loads a page: the first one when isRefresh, else page mCurrentPage.
     */
    public abstract void getData(boolean isRefresh);

    public abstract void onListItemClick(BaseQuickAdapter adapter, View view, int position);

    public void getIntentData() {
    }

    public boolean isShowListDivider() {
        return false;
    }

    public boolean isLoadMore() {
        return true;
    }

    /**
     * Shown in place of the list when it is empty.
     */
    public View getEmptyView() {
        return new NoData(this);
    }

    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (isShowListDivider()) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
        final BaseQuickAdapter adapter = getAdapter();
        mRecyclerView.setAdapter(adapter);
        View emptyView = getEmptyView();
        if (emptyView != null) {
            adapter.setEmptyView(emptyView);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onListItemClick(adapter, view, position);
            }
        });
        // A row's buttons (child views the adapter registers) go to the same handler, which tells
        // them apart by the view's id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onListItemClick(adapter, view, position);
            }
        });
        if (isLoadMore()) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mCurrentPage++;
                    getData(false);
                }
            }, mRecyclerView);
        }
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                getData(true);
            }
        });
    }

    public void initData() {
        mCurrentPage = 1;
        getData(true);
    }
}
