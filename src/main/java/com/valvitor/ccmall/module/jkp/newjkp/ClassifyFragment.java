/*
 * Shows one category page of platform goods as a two-column grid with pull-to-refresh and
 * load-more. The list is paged by a server-supplied cursor kept in minId, which resets to 1 on
 * each refresh. For page id "0", a banner request also rebuilds llElement. When the boJKL flag is
 * set, that rebuild adds a grid of common app platforms, a banner and an image strip, in that
 * order, with the goods list moved to the end. Clicks on banners and images either open a web page
 * directly or first resolve a click URL from the server. A login event reloads the banner and, for
 * page "0", the goods.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.IJkpProductService;
import com.valvitor.ccmall.module.jkp.JKPPlatformProductDetailActivity;
import com.valvitor.ccmall.module.jkp.newjkp.activity.PlatformTaobaoActivity;
import com.valvitor.ccmall.module.jkp.newjkp.adapter.JKPListPaltformAppAdatper;
import com.valvitor.ccmall.module.jkp.newjkp.entity.BannerEntity;
import com.valvitor.ccmall.module.jkp.newjkp.entity.GetAppPlatformEntity;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPPlatformGoodsList;
import com.valvitor.ccmall.module.jkp.newjkp.entity.UrlEntity;
import com.valvitor.ccmall.module.jkp.newjkp.widgets.BannerElement;
import com.valvitor.ccmall.module.jkp.newjkp.widgets.ImagesElement;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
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

public class ClassifyFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.vsEmpty)
    public ViewStub vsEmpty;

    @BindView(R.id.llElement)
    public LinearLayout llElement;

    private View mNoDataView;
    private IJkpProductService jkpProductService = ServiceManager.getInstance().createService(IJkpProductService.class);
    private List<JKPPlatformGoodsList.DatasBean> mData = new ArrayList<>();
    private ClassifyAdapter mAdapter = new ClassifyAdapter(mData);
    /**
     * Paging cursor sent with each goods request: 1 means the first page, and later values come
     * from the response's ex.minId.
     */
    private int minId = 1;
    /**
     * Category id sent with the goods request. An empty value suppresses goods loading, and "0"
     * also enables the banner section.
     */
    private String mPageId;
    private String mKeyword;
    /**
     * When true and the page id is "0", the banner response also triggers loading the common app
     * platform header.
     */
    private boolean boJKL = false;

    private List<GetAppPlatformEntity> mJKPData = new ArrayList<>();
    JKPListPaltformAppAdatper mJKPListAppAdapter = new JKPListPaltformAppAdatper(mJKPData);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before getIntentData and initView run, since initView uses the
        // bound views. The isRegistered check keeps a re-created view from registering this
        // fragment twice.
        View contentView = inflater.inflate(R.layout.fragment_classify, container, false);
        ButterKnife.bind(this, contentView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getIntentData();
        initView();
        loadPageConfig(true);
        return contentView;
    }

    public static ClassifyFragment newInstance(String typeId, String keyword, boolean boJKL) {
        Bundle args = new Bundle();
        args.putString("id", typeId);
        args.putString("keyword", keyword);
        args.putBoolean("boJKL", boJKL);
        ClassifyFragment fragment = new ClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves out the boJKL argument, so getIntentData falls back to false for the flag.
     */
    public static ClassifyFragment newInstance(String typeId, String keyword) {
        Bundle args = new Bundle();
        args.putString("id", typeId);
        args.putString("keyword", keyword);
        ClassifyFragment fragment = new ClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Relies on arguments set by one of the newInstance factories; without them getArguments
     * returns null.
     */
    public void getIntentData() {
        mPageId = getArguments().getString("id");
        mKeyword = getArguments().getString("keyword");
        boJKL = getArguments().getBoolean("boJKL", false);
    }


    public void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(this::onListItemClick);
        minId = 1;
        // A refresh resets the cursor and reloads the banner. A load-more continues from the
        // current minId.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadPageConfig(true));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadPageConfig(false));
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

    }

    /**
     * 轮播图加载
     */
    private void getBanner() {
        // Runs only for page id "0". On success it clears llElement back to just the goods list,
        // and only when boJKL is set does it go on to fetch the app platforms and add the header,
        // banner and image views.
        if ("0".equals(mPageId)) {
            APIManager.startRequest(jkpProductService.activityList(), new BaseRequestListener<BannerEntity>() {
                @Override
                public void onSuccess(BannerEntity result) {
                    super.onSuccess(result);
                    if (getActivity() == null || !isAdded()) {
                        return;
                    }
                    llElement.removeAllViews();
                    llElement.addView(mRecyclerView);
                    //判断是否是jkp，是时显示常用平台
                    if (boJKL) {
                        //调app接口， 显示常用平台数据
                        APIManager.startRequest(jkpProductService.getApps(), new BaseRequestListener<List<GetAppPlatformEntity>>() {
                            @Override
                            public void onSuccess(List<GetAppPlatformEntity> data) {
                                if (getContext() == null) {
                                    return;
                                }
                                mJKPData.clear();

                                //添加常用平台
                                View headerView = getLayoutInflater().inflate(R.layout.view_jikao_app_platform_list, null);
                                // The header's inner grid shows the platforms five per row, backed
                                // by mJKPData, which is cleared and refilled on each response.
                                RecyclerView recyclerView = headerView.findViewById(R.id.rl_jkp_platform_apps);

                                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(mJKPListAppAdapter);
                                mJKPData.addAll(data);
                                mJKPListAppAdapter.notifyDataSetChanged();

                                mJKPListAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Looks the entry up in this response's list rather than
                                        // mJKPData. Status 1 opens the platform screen, and any
                                        // other status shows an informational dialog.
                                        GetAppPlatformEntity entity = data.get(position);
                                        if (entity.status == 1) {
                                            PlatformTaobaoActivity.start(getContext(), entity.appId);
                                        } else {
                                            //没有开发 弹窗
                                            WJDialog cancelConfirmDialog = new WJDialog(getContext());
                                            cancelConfirmDialog.show();
                                            cancelConfirmDialog.setTitle(entity.appName != null ? entity.appName : "");
                                            cancelConfirmDialog.setContentText("该功能暂未开发，敬请期待");
                                            cancelConfirmDialog.hideCancelBtn();
                                            cancelConfirmDialog.setConfirmText("我已知道");
                                            cancelConfirmDialog.setConfirmTextColor(R.color.color_33);
                                            cancelConfirmDialog.setOnConfirmListener((View v) -> {
                                                cancelConfirmDialog.dismiss();
                                            });
                                        }
                                    }
                                });

                                // Fixes the header at 93dp tall, with 10dp side margins and 7dp
                                // top and bottom margins.
                                RecyclerView.LayoutParams recyParams = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(93));
                                recyParams.setMargins(SizeUtils.dp2px(10), SizeUtils.dp2px(7), SizeUtils.dp2px(10), SizeUtils.dp2px(7));
                                headerView.setLayoutParams(recyParams);

                                llElement.addView(headerView);
                                List<BannerEntity.Bean> bannerList = result.bannerList;
                                if (bannerList != null && bannerList.size() > 0) {
                                    BannerElement bannerElement = new BannerElement(getContext(), bannerList);
                                    bannerElement.setOnItemClickListener(bean -> {
                                        // "h5_url" targets are opened as URLs. For "click_url",
                                        // the target is an activity id whose URL is fetched first.
                                        // Other target types do nothing.
                                        if (bean.targetType.equals("h5_url")) {
                                            goActivity(bean.target);
                                        } else if (bean.targetType.equals("click_url")) {
                                            getActivityUrl(bean.target);
                                        }
                                    });
                                    if (getContext() != null) {
                                        llElement.addView(bannerElement);
                                    }
                                }
                                List<BannerEntity.Bean> relationList = result.relationList;
                                if (relationList != null && relationList.size() > 0) {
                                    ImagesElement imagesElement = new ImagesElement(getContext(), relationList);
                                    imagesElement.setOnItemClickListener(bean -> {
                                        if (bean.targetType.equals("h5_url")) {
                                            goActivity(bean.target);
                                        } else if (bean.targetType.equals("click_url")) {
                                            getActivityUrl(bean.target);
                                        }
                                    });
                                    if (getContext() != null) {
                                        llElement.addView(imagesElement);
                                    }
                                }
                                // Removing and re-adding the goods list moves it below the header,
                                // banner and image views just added.
                                llElement.removeView(mRecyclerView);
                                llElement.addView(mRecyclerView);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }, getContext());
                    }
                }
            }, getContext());
        }
    }

    /**
     * Opens the URL in the in-app web view with back navigation enabled. Needs an attached
     * activity.
     */
    public void goActivity(String url) {
        Intent intent = new Intent(getActivity(), WebViewJavaActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("canGoBack", true);
        getActivity().startActivity(intent);
    }

    /**
     * Resolves the activity id to a click URL on the server, then opens it, unless the fragment
     * has detached meanwhile.
     */
    public void getActivityUrl(String activityId) {
        APIManager.startRequest(jkpProductService.getActivityUrl(activityId), new BaseRequestListener<UrlEntity>(getActivity()) {
            @Override
            public void onSuccess(UrlEntity activityEntity) {
                super.onSuccess(activityEntity);
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                goActivity(activityEntity.clickUrl);
            }
        }, getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mVisible = isVisibleToUser;
    }

    boolean mVisible = false;

    /**
     * The position indexes mData directly, which the grid adapter shares as its backing list.
     */
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        JKPPlatformGoodsList.DatasBean item = mData.get(position);
        JKPPlatformProductDetailActivity.start(getContext(), 1, item.itemId, "");
    }

    /**
     * A reset also clears the no-more-data state, so load-more works again after an earlier empty
     * page.
     */
    public void loadPageConfig(boolean reset) {
        if (reset) {
            minId = 1;
            mRefreshLayout.setNoMoreData(false);
            getBanner();
        }

        // With no category id, only the banner (on reset) can load; the goods list and its empty
        // view are left untouched.
        if (StringUtils.isEmpty(mPageId)) {
            return;
        }
        jkpListData();
    }

    private void jkpListData() {
        // Requests 20 items starting from the current minId cursor.
        APIManager.startRequest(jkpProductService.getGoodsListByCategoryId(1, "" + minId, "20", mPageId), new BaseObserver<JKPPlatformGoodsList>(getContext()) {
            @Override
            public void onHandleSuccess(JKPPlatformGoodsList goods) {
                // Checked before the cursor is overwritten below, so only a request sent with
                // minId 1 replaces the list. For example, a first page returning ex.minId "57"
                // clears and fills the list, and the next load-more sends 57 and appends.
                if (minId == 1) {
                    mData.clear();
                }
                if (goods.ex != null && goods.ex.minId != null) {
                    try {
                        // A missing or non-numeric cursor leaves minId unchanged, so the next
                        // load-more repeats the same cursor.
                        minId = Integer.parseInt(goods.ex.minId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // An empty page adds nothing; the notify still shows a first-page clear.
                if (goods.datas.size() < 1) {
                    mAdapter.notifyDataSetChanged();
                    mRefreshLayout.setNoMoreData(true);
                    return;
                }
                mData.addAll(goods.datas);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both indicators are finished because this observer serves refresh and load-more
                // alike. The empty view then follows the total list size, not just this page.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (mData.size() > 0) {
                    hideEmptyView();
                } else {
                    showEmptyView();
                }
            }

        });
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is kept and only its visibility
     * is toggled after that.
     */
    public void showEmptyView() {
        if (mNoDataView == null) {
            mNoDataView = vsEmpty.inflate();
        } else {
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(EventMessage event) {
        // On login, the banner is reloaded, and for page "0" the goods are fetched again from the
        // current cursor. That replaces the list only if minId is still 1; otherwise the result is
        // appended.
        switch (event.getEvent()) {
            case loginSuccess:
                getBanner();
                if (mPageId != null && mPageId.equals("0")) {
                    jkpListData(); //刷新 数据
                }
                break;
            default:
                break;
        }
    }
}
