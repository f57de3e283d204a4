package com.valvitor.ccmall.shared.basic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.NoData;

/**
 * A fragment that is a pull-to-refresh list. The subclass gives the adapter and the loading of a
 * page; mCurrentPage counts the pages, 1 after a refresh and one more for each load-more. Its
 * layout (getContentLayoutRes) holds the list as R.id.recyclerView inside a SwipeRefreshLayout
 * R.id.refreshLayout.
 */
public abstract class BaseListFragment extends BaseFragment implements BaseListHelper.ListHost {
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

    public void getIntentData() {
    }

    @Override
    public View getEmptyView() {
        return new NoData(getContext());
    }

    public void initView() {
        BaseListHelper.initList(getContext(), mRecyclerView, mRefreshLayout, this);
    }

    @Override
    public void loadListPage(boolean isRefresh) {
        mCurrentPage = isRefresh ? 1 : mCurrentPage + 1;
        getData(isRefresh);
    }
}
