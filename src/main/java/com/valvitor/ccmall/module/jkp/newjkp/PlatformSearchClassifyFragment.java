/*
 * Shows search results as a two-column grid with pull-to-refresh and load-more paging. On every
 * load, the keyword is read from the hosting JKPPlatformSearchActivity rather than from the
 * arguments. Paging follows the same cursor scheme as the category list: 20 goods per request,
 * with minId either taken from the server for catType 1 or counted up per page. A
 * jkpPlatformSearch event on EventBus reloads the first page. For catType 2, each pull-to-refresh
 * also checks the user's authorization. If the user is not bound, a dialog offers to fetch
 * authorization links, which open in the platform's app when it is installed and in a web page
 * otherwise.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.IJkpProductService;
import com.valvitor.ccmall.module.jkp.JKPPlatformProductDetailActivity;
import com.valvitor.ccmall.module.jkp.newjkp.adapter.PlatformClassifyAdapter;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPPlatformGoodsList;
import com.valvitor.ccmall.module.jkp.newjkp.entity.PddAuthEntity;
import com.valvitor.ccmall.module.jkp.newjkp.entity.PddAuthorizeEntity;
import com.valvitor.ccmall.module.jkp.newjkp.search.JKPPlatformSearchActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseObserver;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果商品列表Fragment
 */
public class PlatformSearchClassifyFragment extends BaseFragment {

    private IJkpProductService jkpProductService = ServiceManager.getInstance().createService(IJkpProductService.class);
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.vsEmpty)
    public ViewStub vsEmpty;
    private List<JKPPlatformGoodsList.DatasBean> mData = new ArrayList<>();
    private PlatformClassifyAdapter mAdapter = null;

    private View mNoDataView;

    /**
     * Overwritten from the host activity at the start of every load, so the argument value only
     * matters until the first load.
     */
    private String mKeyword;//搜索关键字

    /**
     * Reset to 1 on refresh; for catType 1 it comes from the server's ex.minId, otherwise it is a
     * page number that grows by one per successful response.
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
        getIntentData();
        // getIntentData has already run, so the adapter receives the real catType.
        mAdapter = new PlatformClassifyAdapter(mData, catType, getContext());
        initView();
        // Loads the first page directly instead of through an automatic refresh.
        loadPageConfig(true);

        return view;
    }

    public static PlatformSearchClassifyFragment newInstance(int catType, String keyword) {
        Bundle args = new Bundle();
        args.putInt("catType", catType);
        // Keys must match the ones read in getIntentData.
        args.putString("keyword", keyword);
        PlatformSearchClassifyFragment fragment = new PlatformSearchClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void getIntentData() {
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
            // The old results disappear at once, before the new request returns.
            mData.clear();
            mAdapter.notifyDataSetChanged();
            // The authorization check runs alongside the reload and does not block it.
            if(catType == 2){
                checkPddHadAuth(2);
            }
            loadPageConfig(true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadPageConfig(false);
        });
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mVisible = isVisibleToUser;
    }

    public void onListItemClick(BaseQuickAdapter adapter, View view, int position){
        // Ignores taps while the list is empty.
        if(mData.size() > 0){
            JKPPlatformGoodsList.DatasBean bean = mData.get(position);
            // goodsSign is only passed for catType 2; other types get an empty string.
            JKPPlatformProductDetailActivity.start(getContext(), catType, bean.itemId, catType == 2 ? bean.goodsSign : "");
        }
    }

    /**
     * 加载商品列表数据
     * @param isRefresh 是否从第一页重新加载
     */
    public void loadPageConfig(final boolean isRefresh) {
        // The host must be JKPPlatformSearchActivity; any other activity type makes this cast
        // fail.
        JKPPlatformSearchActivity activity = (JKPPlatformSearchActivity) getActivity();
        if(activity == null){
            return ;
        }
        mKeyword = activity.getKeyword();
        // With no keyword, the refresh animation is ended and no request is sent; the cursor is
        // left unchanged.
        if (TextUtils.isEmpty(mKeyword)) {
            Log.e("test", "mKeyword is empty---catType:"+catType+"---keyWord:"+mKeyword);
            mRefreshLayout.finishRefresh();
            return;
        }
        // A refresh restarts at cursor 1 and re-enables load-more after an earlier empty page.
        if (isRefresh) {
            minId = 1;
            mRefreshLayout.setNoMoreData(false);
        }
        APIManager.startRequest(
                jkpProductService.searchGoods(catType, minId + "", 20, mKeyword),
                new BaseObserver<JKPPlatformGoodsList>(getContext()) {
                    @Override
                    public void onHandleSuccess(JKPPlatformGoodsList jkpPlatformGoodsList) {
                        // The first page is detected by minId still being 1, so a refreshed search
                        // clears the previous results before the cursor advances.
                        if (minId == 1) {
                            mData.clear();
                        }
                        if (catType == 1) {
                            if(jkpPlatformGoodsList.ex != null && jkpPlatformGoodsList.ex.minId != null){
                                try {
                                    // For example, ex.minId "57" makes the next load-more request
                                    // start at 57; a parse failure leaves minId as it was.
                                    minId = Integer.parseInt(jkpPlatformGoodsList.ex.minId);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }else {
                            // For other types, 1 becomes 2 after the first page, and so on.
                            minId++;
                        }
                        // An empty page adds nothing; the notify still shows a first-page clear.
                        if (jkpPlatformGoodsList.datas.size() < 1) {
                            mAdapter.notifyDataSetChanged();
                            // An empty page stops load-more until the next refresh.
                            mRefreshLayout.setNoMoreData(true);
                        } else {
                            mData.addAll(jkpPlatformGoodsList.datas);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both are finished because one observer serves both refresh and
                        // load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // The empty view follows the list contents after each response.
                        if(mData.size() > 0){
                            hideEmptyView();
                        }else {
                            showEmptyView();
                        }

                    }
                });

    }

    /**
     * A ViewStub inflates only once; later calls just make the inflated view visible again.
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
        switch (event.getEvent()) {
            case jkpPlatformSearch:
                // A new search reloads from the first page, using the keyword the activity holds
                // now.
                loadPageConfig(true);
                break;
        }
    }

    /**
     * 联网：检测当前用户是否拼多多授权
     *
     * @param catType 平台类型
     */
    private void checkPddHadAuth(int catType) {
        // Skips the check when the fragment is no longer attached.
        if (getContext() == null) {
            return;
        }
        APIManager.startRequest(
                jkpProductService.checkPddHadAuth(),
                new BaseRequestListener<PddAuthEntity>() {
                    @Override
                    public void onSuccess(PddAuthEntity entity) {
                        if (entity != null) {
                            // Only isBind 0 counts as unbound; any other value is treated as
                            // authorized.
                            if (entity.isBind == 0) {
                                // 0：未绑定
                                Log.e("test", "拼多多未授权");
                                // The dialog is shown before its texts are set.
                                WJDialog wjDialog = new WJDialog(PlatformSearchClassifyFragment.this.getContext());
                                wjDialog.show();
                                wjDialog.setTitle("温馨提示");
                                wjDialog.setContentText("搜索拼多多商品需要拼多多授权");
                                wjDialog.setCancelText("取消");
                                wjDialog.setConfirmText("去授权");
                                wjDialog.setConfirmTextColor(R.color.color_785CCF);
                                wjDialog.setOnConfirmListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Starts the authorization request, then closes the
                                        // dialog.
                                        pddAuthorize();
                                        wjDialog.dismiss();
                                    }
                                });
                            } else {
                                // 已绑定
                                Log.e("test", "拼多多已授权");
                            }
                        }
                    }
                }, getContext());
    }

    /**
     * 联网获取拼多多授权信息
     *
     */
    private void pddAuthorize() {
        // Skips the request when the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        APIManager.startRequest(
                jkpProductService.pddAuthorize(),
                new BaseRequestListener<PddAuthorizeEntity>(
                        getActivity()) {
                    @Override
                    public void onSuccess(PddAuthorizeEntity entity) {
                        if (entity != null) {
                            // Chooses the link by whether the platform's app package is installed:
                            // mobileUrl for the app, h5Url for the browser.
                            if (jkpUtils.checkHasInstalledApp(PlatformSearchClassifyFragment.this.getContext(), "com.xunmeng.pinduoduo")) {
                                // 已安装拼多多APP
                                Log.e("test", "已安装拼多多APP");
                                String mobileUrl = entity.mobileUrl;
                                // A VIEW intent for the link's URL lets the system pick the app
                                // that handles it.
                                Intent link_intent = new Intent("android.intent.action.VIEW", Uri.parse(mobileUrl));
                                startActivity(link_intent);
                            } else {
                                // 未安装拼多多APP
                                Log.e("test", "未安装拼多多APP");
                                String h5Url = entity.h5Url;
                                Intent link_intent = new Intent("android.intent.action.VIEW", Uri.parse(h5Url));
                                startActivity(link_intent);
                            }
                        }
                    }
                }, getContext());
    }

}
