package com.valvitor.ccmall.shared.basic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.NoData;

/**
 * A fragment that is a pull-to-refresh list. The subclass gives the adapter and the loading of a
 * page; mCurrentPage counts the pages, 1 after a refresh and one more for each load-more. Its
 * layout (getContentLayoutRes) holds the list as R.id.recyclerView inside a SwipeRefreshLayout
 * R.id.refreshLayout.
 */
public abstract class BaseListFragment extends BaseFragment {
    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mRefreshLayout;

    protected int mCurrentPage = 1;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        getIntentData();
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public int getContentLayoutRes() {
        return R.layout.base_list_layout;
    }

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
        return new NoData(getContext());
    }

    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (isShowListDivider()) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        BaseQuickAdapter adapter = getAdapter();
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
        // A tap on a row's child view (BaseViewHolder.addOnClickListener) comes here too, with
        // that view.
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
