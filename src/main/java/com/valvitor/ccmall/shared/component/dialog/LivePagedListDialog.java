package com.valvitor.ccmall.shared.component.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;

import io.reactivex.Observable;

/**
 * Bottom sheet with a paged list of a live room, PAGE_SIZE a page, more loaded on scrolling down.
 * The subclass gives the title, the adapter and the request of a page.
 */
public abstract class LivePagedListDialog<T> extends BottomListDialog {

    protected static final int PAGE_SIZE = 20;

    protected final Activity mActivity;
    protected final String mLiveId;
    protected final ILiveService mLiveService = ServiceManager.getInstance().createService(ILiveService.class);
    protected final BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    private int mPage = 1;

    public LivePagedListDialog(@NonNull Activity activity, String liveId, String title,
                               BaseQuickAdapter<T, BaseViewHolder> adapter) {
        super(activity, title);
        mActivity = activity;
        mLiveId = liveId;
        mAdapter = adapter;
    }

    /**
     * The request of one page (from 1) of the list.
     */
    protected abstract Observable<RequestResult<PaginationEntity<T, Object>>> requestPage(int page);

    /**
     * Sets the adapter's own load-more view and clicks, before the first page is asked for.
     */
    protected void initAdapter() {
    }

    /**
     * The first page has come and is shown.
     */
    protected void onFirstPage(PaginationEntity<T, Object> result) {
    }

    @Override
    protected void initList(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
        initAdapter();
        mAdapter.setOnLoadMoreListener(() -> load(mPage + 1), recyclerView);
        load(1);
    }

    private void load(int page) {
        APIManager.startRequest(requestPage(page),
                new BaseRequestListener<PaginationEntity<T, Object>>() {
                    @Override
                    public void onSuccess(PaginationEntity<T, Object> result) {
                        mPage = page;
                        if (page == 1) {
                            mAdapter.setNewData(result.list);
                            onFirstPage(result);
                        } else {
                            mAdapter.addData(result.list);
                        }
                        if (result.page >= result.totalPage) {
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
                }, mActivity);
    }
}
