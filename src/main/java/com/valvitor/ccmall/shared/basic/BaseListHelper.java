package com.valvitor.ccmall.shared.basic;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Wires the pull-to-refresh list of BaseListActivity and BaseListFragment: the adapter, the empty
 * view, the clicks, load-more and refresh.
 */
final class BaseListHelper {

    /**
     * What the list asks of its screen; BaseListActivity and BaseListFragment answer it.
     */
    interface ListHost {
        BaseQuickAdapter getAdapter();

        /**
         * Loads a page: the first one when isRefresh, else page mCurrentPage.
         */
        void getData(boolean isRefresh);

        void onListItemClick(BaseQuickAdapter adapter, View view, int position);

        /**
         * Shown in place of the list when it is empty.
         */
        View getEmptyView();

        default boolean isShowListDivider() {
            return false;
        }

        default boolean isLoadMore() {
            return true;
        }

        /**
         * Counts the page (1 on a refresh, else one more) and loads it.
         */
        void loadListPage(boolean isRefresh);

        /**
         * Loads the first page.
         */
        default void initData() {
            loadListPage(true);
        }
    }

    private BaseListHelper() {
    }

    static void initList(Context context, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
                         final ListHost host) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (host.isShowListDivider()) {
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        }
        BaseQuickAdapter adapter = host.getAdapter();
        recyclerView.setAdapter(adapter);
        View emptyView = host.getEmptyView();
        if (emptyView != null) {
            adapter.setEmptyView(emptyView);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                host.onListItemClick(adapter, view, position);
            }
        });
        // A row's buttons (child views the adapter registers with BaseViewHolder.addOnClickListener)
        // go to the same handler, which tells them apart by the view's id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                host.onListItemClick(adapter, view, position);
            }
        });
        if (host.isLoadMore()) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    host.loadListPage(false);
                }
            }, recyclerView);
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                host.loadListPage(true);
            }
        });
    }
}
