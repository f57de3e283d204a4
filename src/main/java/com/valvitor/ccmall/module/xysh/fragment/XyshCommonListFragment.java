/*
 * Base for the module's simple lists. It turns off load-more, turns on dividers, and hands the
 * subclass's adapter to the shared list screen. On each getData it sends the subclass's request
 * and puts the whole answer into that adapter. First load and refresh follow the same path, since
 * isRefresh is not read. The refresh spinner stops on completion and on error.
 */
package com.valvitor.ccmall.module.xysh.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A list with dividers whose rows all come in one XYSHCommonResult (no load-more); a failed answer
 * shows its message. The subclass gives the adapter and the request.
 */
public abstract class XyshCommonListFragment<T> extends BaseListFragment {
    /**
     * One service per fragment, used by subclasses in requestList.
     */
    protected final XyshService mService = ServiceManager.getInstance().createXyshService(XyshService.class);
    /**
     * Fixed at construction, so every getData replaces the rows of this same adapter.
     */
    protected final BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    protected XyshCommonListFragment(BaseQuickAdapter<T, BaseViewHolder> adapter) {
        mAdapter = adapter;
    }

    protected abstract Observable<XYSHCommonResult<List<T>>> requestList();

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    public boolean isShowListDivider() {
        return true;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        APIManager.startRequest(requestList(), new Observer<XYSHCommonResult<List<T>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(XYSHCommonResult<List<T>> result) {
                // An answer that arrives after the fragment has left its host is dropped without
                // touching the list.
                if (!isAdded()) {
                    return;
                }
                if (result.success) {
                    // setNewData replaces the rows instead of appending, so a refresh does not
                    // duplicate them. A successful answer with null data clears the list.
                    mAdapter.setNewData(result.data == null ? new ArrayList<>() : result.data);
                } else {
                    ToastUtil.error(result.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    // Only the spinner stops here; no message is shown for a request error.
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onComplete() {
                // onComplete follows onNext, so the spinner stops after the rows are set.
                if (isAdded()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
