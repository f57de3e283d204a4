package com.valvitor.ccmall.module.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;

/**
 * Puts one page of a paged list into its adapter: a refresh replaces the rows, a later page adds
 * to them; a short or last page ends the load-more; the refresh spinner stops when the request
 * ends.
 */
public class PagedListListener<T> extends BaseRequestListener<PaginationEntity<T, Object>> {
    private final BaseQuickAdapter<T, ?> mAdapter;
    private final SwipeRefreshLayout mRefreshLayout;
    private final boolean mIsRefresh;
    private final int mPage;
    private final int mPageSize;

    public PagedListListener(BaseQuickAdapter<T, ?> adapter, SwipeRefreshLayout refreshLayout,
                             boolean isRefresh, int page, int pageSize) {
        mAdapter = adapter;
        mRefreshLayout = refreshLayout;
        mIsRefresh = isRefresh;
        mPage = page;
        mPageSize = pageSize;
    }

    @Override
    public void onSuccess(PaginationEntity<T, Object> result) {
        if (mIsRefresh) {
            mAdapter.setNewData(result.list);
        } else {
            mAdapter.addData(result.list);
        }
        boolean last = result.list.isEmpty() || result.list.size() < mPageSize
                || (result.totalPage > 0 && mPage >= result.totalPage);
        if (last) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        mAdapter.loadMoreFail();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        mRefreshLayout.setRefreshing(false);
    }
}
