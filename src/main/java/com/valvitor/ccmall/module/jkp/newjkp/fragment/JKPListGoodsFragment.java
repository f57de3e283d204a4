/*
 * Shows goods in a two-column grid with pull-to-refresh. initViewConfig creates the adapter and
 * initDataNew loads data through it, so initViewConfig must run first. Each load adds ten
 * placeholder strings, "0" to "9".
 */
package com.valvitor.ccmall.module.jkp.newjkp.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.BaseFragment;
import com.valvitor.ccmall.module.jkp.newjkp.adapter.JKPListGoodsAdpter;

public class JKPListGoodsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView_jkp_list_Goods)
    RecyclerView mRecyclerView;

    @BindView(R.id.SwipeRefreshLayout_jkp_list_Goods)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private JKPListGoodsAdpter mAdpter;
    private String type = "";

    /**
     * The type is passed in the fragment arguments under the "type" key, so the platform keeps it
     * when it recreates the fragment.
     */
    public static JKPListGoodsFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        JKPListGoodsFragment fragment = new JKPListGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        // The second argument, 2, is the span count, so items fill two columns and wrap row by
        // row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdpter = new JKPListGoodsAdpter();
        mRecyclerView.setAdapter(mAdpter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initDataNew() {
        super.initDataNew();
        getData(true);
    }

    @Override
    public void onRefresh() {
        // The load runs synchronously on this thread, so the spinner can be cleared right after
        // the list is rebuilt.
        getData(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * When isRef is true the old items are dropped first, so a refresh always leaves ten items.
     * With false the ten are appended, so 10 items would become 20.
     */
    private void getData(boolean isRef) {
        if (isRef) {
            mAdpter.getData().clear();
        }
        for (int i = 0; i < 10; i++) {
            mAdpter.addData("" + i);
        }
        mAdpter.notifyDataSetChanged();
    }

    @Override
    protected int getFragmentResId() {
        return R.layout.fragment_jkp_list_goods;
    }

}
