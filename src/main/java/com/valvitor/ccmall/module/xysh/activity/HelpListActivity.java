/*
 * Shows the help center as a list in which every row opens HelpDetailActivity. getData fills the
 * adapter with twenty identical local strings and makes no request. Load-more is turned off, so a
 * refresh just rebuilds the same list. initView adds a footer view once.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.adapter.HelpAdapter;
import com.valvitor.ccmall.shared.basic.BaseListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助列表
 */
public class HelpListActivity extends BaseListActivity {
    private HelpAdapter mAdapter = new HelpAdapter();

    @Override
    public void initView() {
        super.initView();
        // Inflated against mRecyclerView with attachToRoot false, so it gets the list's layout
        // params but is added only through addFooterView.
        View footerView = getLayoutInflater().inflate(R.layout.layout_help_footer, mRecyclerView, false);
        mAdapter.addFooterView(footerView);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_help_list;
    }

    @Override
    public String getTitleStr() {
        return "帮助中心";
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every row opens the same detail screen; the position is not passed on.
        Intent intent = new Intent(this, HelpDetailActivity.class);
        startActivity(intent);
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
        // The data is local, so the refresh spinner is stopped at once.
        mRefreshLayout.setRefreshing(false);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add("关于信用生活");
        }
        mAdapter.setNewData(list);
    }
}
