/*
 * Shows the goods of one category, identified by the id passed in the arguments, as a two-column
 * grid with pull-to-refresh and load-more paging. onCreateView binds the views, registers on
 * EventBus, reads the arguments, builds the adapter over the shared mData list, wires the refresh
 * and load-more listeners, and then starts an automatic refresh. Every load goes through
 * loadPageConfig, which requests 20 goods at the cursor minId. Its success handler resets or
 * appends mData and advances the cursor. Its completion handler ends the refresh or load-more
 * animation and shows or hides the empty view. Tapping an item opens the product detail screen.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.IJkpProductService;
import com.valvitor.ccmall.module.jkp.JKPPlatformProductDetailActivity;
import com.valvitor.ccmall.module.jkp.newjkp.adapter.PlatformClassifyAdapter;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPPlatformGoodsList;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseObserver;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一级分类下商品列表Fragment
 */
public class PlatformClassifyFragment extends BaseFragment {

    /**
     * Service proxy used for every list request this fragment makes.
     */
    private IJkpProductService jkpProductService = ServiceManager.getInstance().createService(IJkpProductService.class);
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.vsEmpty)
    public ViewStub vsEmpty;
    /**
     * List shared with mAdapter, so every change here must be followed by notifyDataSetChanged; it
     * is cleared only when a response arrives while minId is still 1.
     */
    private List<JKPPlatformGoodsList.DatasBean> mData = new ArrayList<>();
    private PlatformClassifyAdapter mAdapter = null;
    public Context mContext;
    private View mNoDataView;

    private String mPageId;//一级分类id
    private String mKeyword;//搜索关键字

    /**
     * Paging cursor sent with each request: for catType 1 it is replaced by the server's ex.minId,
     * and for other types it counts pages up by one; a refresh resets it to 1.
     */
    private int minId = 1; //上拉加载最小id，默认为1
    private int catType = 0;//平台类型，默认为0，2：拼多多
    boolean mVisible = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before the adapter is built, because the adapter receives catType.
        getIntentData();
        mContext = getContext();
        mAdapter = new PlatformClassifyAdapter(mData, catType, mContext);
        initView();
        // autoRefresh fires the refresh listener set in initView, so the first page loads through
        // the same loadPageConfig(true) path as a pull-to-refresh.
        mRefreshLayout.autoRefresh();

        return view;
    }


    /**
     * The bundle keys "id", "keyword" and "catType" must match the ones read in getIntentData.
     */
    public static PlatformClassifyFragment newInstance(String classify, String keyword, int catType) {
        Bundle args = new Bundle();
        args.putString("id", classify);
        args.putString("keyword", keyword);
        args.putInt("catType", catType);
        PlatformClassifyFragment fragment = new PlatformClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void getIntentData() {
        // Relies on arguments having been set by newInstance.
        mPageId = getArguments().getString("id");
        mKeyword = getArguments().getString("keyword");
        catType = getArguments().getInt("catType", 0);
    }

    public void initView(){
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(this::onListItemClick);
        minId = 1;
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadPageConfig(true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadPageConfig(false);
        });
        // Load-more stays off while the grid does not fill the screen, so a short first page
        // triggers no extra request.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mVisible = isVisibleToUser;
    }

    public void onListItemClick(BaseQuickAdapter adapter, View view, int position){
        JKPPlatformGoodsList.DatasBean bean = mData.get(position);
        // goodsSign is passed only for catType 2; other types get an empty string.
        JKPPlatformProductDetailActivity.start(getContext(), catType, bean.itemId, catType == 2 ? bean.goodsSign : "");
    }

    /**
     * 加载商品列表数据
     * @param isRefresh 是否从第一页重新加载
     */
    public void loadPageConfig(final boolean isRefresh) {
        // A refresh restarts at cursor 1 and re-enables load-more, which may have been turned off
        // by an earlier empty page.
        if (isRefresh) {
            minId = 1;
            mRefreshLayout.setNoMoreData(false);
        }
        // Without a category id no request is sent.
        if (StringUtils.isEmpty(mPageId)) {
            return;
        }
        APIManager.startRequest(
                jkpProductService.getGoodsListByCategoryId(catType, minId + "", "20", mPageId),
                new BaseObserver<JKPPlatformGoodsList>(getContext()) {
                    @Override
                    public void onHandleSuccess(JKPPlatformGoodsList jkpPlatformGoodsList) {
                        // The first page is detected by the cursor, not by isRefresh: after a
                        // refresh minId is 1, so the old list is cleared before the cursor
                        // advances.
                        if (minId == 1) {
                            mData.clear();
                        }
                        if (catType == 1) {
                            if(jkpPlatformGoodsList.ex != null && jkpPlatformGoodsList.ex.minId != null){
                                try {
                                    // For example, ex.minId "57" makes the next load-more request
                                    // start at 57; if parsing fails, minId keeps its old value.
                                    minId = Integer.parseInt(jkpPlatformGoodsList.ex.minId);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }else {
                            // Page counter for other types: after the first page, 1 becomes 2 for
                            // the next load-more.
                            minId++;
                        }
                        // An empty page appends nothing; the notify still shows a first-page clear.
                        if (jkpPlatformGoodsList.datas.size() < 1) {
                            mAdapter.notifyDataSetChanged();
                            // An empty page stops further load-more until the next refresh.
                            mRefreshLayout.setNoMoreData(true);
                        } else {
                            mData.addAll(jkpPlatformGoodsList.datas);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both are finished because the same observer serves refresh and
                        // load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // The empty view reflects the list after the response, so an empty first
                        // page shows it, and any later data hides it.
                        if(mData.size() > 0){
                            hideEmptyView();
                        }else {
                            showEmptyView();
                        }

                    }
                });

    }

    /**
     * A ViewStub can be inflated only once, so later calls reuse the view from the first
     * inflation.
     */
    public void showEmptyView(){
        if(mNoDataView == null){
            mNoDataView = vsEmpty.inflate();
        }else{
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView(){
        if(mNoDataView != null){
            mNoDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(EventMessage event) {
        // The loginSuccess event is received but triggers no action.
        switch (event.getEvent()) {
            case loginSuccess:
                break;
        }
    }

}
