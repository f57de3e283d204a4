package com.valvitor.ccmall.shared.basic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.NoData;

/**
 * A screen that is a pull-to-refresh list. The subclass gives the title, the adapter and the
 * loading of a page; mCurrentPage counts the pages, 1 after a refresh and one more for each
 * load-more. Its layout (getContentLayoutRes) holds the list as R.id.recyclerView inside a
 * SwipeRefreshLayout R.id.refreshLayout.
 */
public abstract class BaseListActivity extends BaseActivity implements BaseListHelper.ListHost {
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

    public void getIntentData() {
    }

    @Override
    public View getEmptyView() {
        return new NoData(this);
    }

    public void initView() {
        BaseListHelper.initList(this, mRecyclerView, mRefreshLayout, this);
    }

    @Override
    public void loadListPage(boolean isRefresh) {
        mCurrentPage = isRefresh ? 1 : mCurrentPage + 1;
        getData(isRefresh);
    }
}
