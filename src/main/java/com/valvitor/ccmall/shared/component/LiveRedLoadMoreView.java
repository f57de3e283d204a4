package com.valvitor.ccmall.shared.component;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.valvitor.ccmall.R;

/**
 * The load-more row of the live red-envelope lists, in the dark style of the live room dialogs.
 */
public class LiveRedLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.cmp_live_red_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.loadMoreLoading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.loadMoreFail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.loadMoreEnd;
    }
}
