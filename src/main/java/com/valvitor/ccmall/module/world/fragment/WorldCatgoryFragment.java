/*
 * Shows a paged two-column grid of goods for one category, whose id comes from the fragment
 * arguments, and opens the product detail screen when an item is tapped. onCreateView binds the
 * views, reads the id, wires the refresh and load-more listeners and starts a refresh. Both
 * listeners lead into getData, which resets or advances mPage and requests 20 items per page. The
 * response callback writes into mData, the same list the adapter was built on, and then notifies
 * the adapter. Becoming visible to the user triggers another refresh.
 */
package com.valvitor.ccmall.module.world.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.world.IWorldService;
import com.valvitor.ccmall.module.world.activity.WorldProductDetailActivity;
import com.valvitor.ccmall.module.world.adapter.WorldCatgoryAdapter;
import com.valvitor.ccmall.module.world.entity.CatgoryItemEntity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseObserver;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全球购，第一级分类里面的二级分类
 */
public class WorldCatgoryFragment extends BaseFragment{

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layoutNodata)
    LinearLayout mLayoutNodata;

    /**
     * Created when the fragment instance is constructed, because field initializers run before
     * onCreateView.
     */
    private IWorldService mService = ServiceManager.getInstance().createService(IWorldService.class);

    /**
     * Shared by reference with mAdapter: it is cleared when a page-1 response arrives and appended
     * to on every successful response.
     */
    private List<CatgoryItemEntity> mData = new ArrayList<>();
    private WorldCatgoryAdapter mAdapter = new WorldCatgoryAdapter(mData);
    private String mCategoryId;

    /**
     * Holds the last requested page: 1 after a refresh, incremented for load-more, and decremented
     * again if that load-more fails.
     */
    private int mPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_world_catgory, container, false);
        ButterKnife.bind(this, view);
        getIntentData();
        initView();
        // Must come after initView so the refresh listener is already installed; the resulting
        // callback calls getData(true).
        mRefreshLayout.autoRefresh();
        return view;
    }

    public void getIntentData() {
        // Throws if the fragment has no arguments; newInstance always sets them. A missing key
        // leaves mCategoryId null, which getData treats as nothing to load.
        mCategoryId = getArguments().getString("categoryId");
    }

    public void initView(){
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        //设置外边距
        int spacing = SizeUtils.dp2px(7);
        // Pads only the right and bottom edges by 7dp, converted to pixels for the current screen
        // density.
        mRecyclerView.setPadding(0,0,spacing,spacing);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this::onListItemClick);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getData(true);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getData(false);
        });
        mRefreshLayout.setEnableOverScrollBounce(false);
        // Keeps a short first page that does not fill the screen from immediately firing a
        // load-more request.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //可见时刷新
        if(isVisibleToUser){
            // setUserVisibleHint can be called before onCreateView, while the bound view is still
            // null; the check skips the refresh then, and onCreateView's own autoRefresh covers
            // that case.
            if(mRefreshLayout != null){
                //相当于用户手动下拉刷新
                mRefreshLayout.autoRefresh();
            }
        }
    }

    public void onListItemClick(BaseQuickAdapter adapter, View view, int position){
        // The adapter's data is the same list as mData, so the position indexes the loaded items
        // directly.
        CatgoryItemEntity data = (CatgoryItemEntity) mAdapter.getData().get(position);
        LogUtils.d("onListItemClick position:" + position + "skuName:" + data.skuName);
        //跳转详情
        WorldProductDetailActivity.start(getContext(),data.itemId);
    }

    public void getData(boolean isRefresh){
        // When the fragment is hidden or has no category, no request is sent and mPage stays
        // unchanged; the indicator is closed as failed so it does not keep spinning.
        if(mCategoryId == null || !getUserVisibleHint()){
            mRefreshLayout.finishRefresh(false);
            return;
        }

        //刷新 page为1
        if(isRefresh){
            // Example: after a refresh mPage is 1, and the next two load-mores request pages 2 and
            // 3.
            mPage = 1;
        }else {
            //加载更多 page++
            mPage++;
        }

        // Requests 20 items per page; success and error both arrive through the observer below.
        APIManager.startRequest( mService.getGoods(mCategoryId,mPage,20),new BaseObserver<PaginationEntity<CatgoryItemEntity,Object>>(getContext()){
            @Override
            public void onHandleSuccess(PaginationEntity<CatgoryItemEntity,Object> pageEntity) {
                // The response can arrive after the fragment has detached, when its views and
                // context are gone, so the result is dropped.
                if(getActivity() == null || !isAdded()){
                    return;
                }
                if(isRefresh){
                    mRefreshLayout.finishRefresh(true);
                }else {
                    mRefreshLayout.finishLoadMore(true);
                }

                //刷新就先清除
                if(mPage == 1){
                    mData.clear();
                }
                mData.addAll(pageEntity.list);
                mAdapter.notifyDataSetChanged();
                // Example: page 3 of totalPage 3 marks the list as having no more data, which
                // stops further load-more.
                if(pageEntity.page >= pageEntity.totalPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The empty-state layout is shown only when the whole accumulated list is empty,
                // not when one page is empty.
                if(mData.size() > 0){
                    mLayoutNodata.setVisibility(View.GONE);
                }else {
                    mLayoutNodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(getActivity() == null || !isAdded()){
                    return;
                }
                ToastUtil.error(e.getMessage());
                if(isRefresh){
                    mRefreshLayout.finishRefresh(false);
                }else {
                    // Undoing the increment makes the next load-more retry the same page, and
                    // setNoMoreData(false) allows load-more again.
                    mPage--;
                    mRefreshLayout.finishLoadMore(false);
                    mRefreshLayout.setNoMoreData(false);
                }
            }
        });

    }

    /**
     * Stores the id under "categoryId", the key getIntentData reads back.
     */
    public static WorldCatgoryFragment newInstance(String id){
        Bundle bundle = new Bundle();
        bundle.putString("categoryId",id);
        WorldCatgoryFragment fragment = new WorldCatgoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
