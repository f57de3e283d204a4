/*
 * Pages a RecyclerView and asks the screen for each page by number. The setters store the parts,
 * and build must run before any paging. It installs the layout manager, the decoration, a scroll
 * listener that calls loadNextPage at the last row, and the refresh callback that calls onRefresh.
 * mCurrentPage, mTotalPage and mLoading are shared between the manager and the screen: the screen
 * must call setLoading(false) after each load and setTotalPage, or no further page is requested.
 */
package com.valvitor.ccmall.shared.manager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pages a RecyclerView: a pull-to-refresh asks for page 1, and scrolling to the last row asks
 * for the next page while there is one and no page is loading. The screen loads the page in
 * nextPage and then reports setLoading(false) and setTotalPage.
 */
public class PageManager {

    public interface RequestListener {
        void nextPage(int page);
    }

    public static class PageManagerException extends Exception {
        public PageManagerException(String message) {
            super(message);
        }
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.ItemDecoration mItemDecoration;
    private RequestListener mRequestListener;

    /**
     * The last page asked for, starting at 1.
     */
    private int mCurrentPage = 1;
    /**
     * Starts at 1, so no next page is requested until setTotalPage raises it.
     */
    private int mTotalPage = 1;
    /**
     * True from a request until the screen calls setLoading(false). It stops scrolling from asking
     * twice.
     */
    private boolean mLoading;

    /**
     * A new manager to set up and build.
     */
    public static PageManager getInstance() {
        // Each call returns a new, separate manager; no instance is shared.
        return new PageManager();
    }

    private PageManager() {
    }

    public PageManager setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        return this;
    }

    public PageManager setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        return this;
    }

    public PageManager setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public PageManager setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mItemDecoration = itemDecoration;
        return this;
    }

    public PageManager setRequestListener(RequestListener requestListener) {
        mRequestListener = requestListener;
        return this;
    }

    /**
     * Wires the list and the refresh layout. The list and the listener are required.
     */
    public PageManager build(Context context) throws PageManagerException {
        if (mRecyclerView == null) {
            throw new PageManagerException("RecyclerView is required");
        }
        if (mRequestListener == null) {
            throw new PageManagerException("RequestListener is required");
        }
        if (mLayoutManager == null) {
            // Without a layout manager, a vertical LinearLayoutManager is used. isAtLastRow reads
            // this field, so it must be the one the list uses.
            mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        if (mItemDecoration != null) {
            mRecyclerView.addItemDecoration(mItemDecoration);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolling (dy > 0) can load more, so scrolling back up at the end
                // asks for nothing.
                if (dy > 0 && isAtLastRow()) {
                    loadNextPage();
                }
            }
        });
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    PageManager.this.onRefresh();
                }
            });
        }
        return this;
    }

    /**
     * Starts again from page 1.
     */
    public void onRefresh() {
        mCurrentPage = 1;
        // mLoading is set before the request so a scroll during the refresh cannot also request
        // page 2. mTotalPage is kept until the screen reports it again.
        mLoading = true;
        // A pull gesture already shows the spinner. A refresh started from code shows it here.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // The listener is set only through build, so onRefresh relies on build having run.
        mRequestListener.nextPage(mCurrentPage);
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    public void setTotalPage(int totalPage) {
        mTotalPage = totalPage;
    }

    private void loadNextPage() {
        // With page 2 of 3 loaded, this requests page 3. After that, 3 >= 3 stops further
        // requests.
        if (mLoading || mCurrentPage >= mTotalPage) {
            return;
        }
        mLoading = true;
        mCurrentPage++;
        mRequestListener.nextPage(mCurrentPage);
    }

    private boolean isAtLastRow() {
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        // The last attached child is the lowest row a linear manager lays out. It is the last row
        // when its position reaches the adapter's last index.
        View lastChild = mLayoutManager.getChildAt(mLayoutManager.getChildCount() - 1);
        if (lastChild == null) {
            return false;
        }
        return mLayoutManager.getPosition(lastChild) >= adapter.getItemCount() - 1;
    }
}
