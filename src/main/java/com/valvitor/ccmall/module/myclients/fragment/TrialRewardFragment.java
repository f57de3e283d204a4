/*
 * Shows one trial activity's reward summary above a paged client list that can be filtered by
 * member type. newInstance stores the activity in the arguments, and initViewConfig reads it back
 * and builds the list, its header and its empty view. initDataNew then loads the summary and the
 * member-type menu, and the menu's success starts the first list load. Pull-to-refresh reloads
 * both the summary and the list, scrolling to the end appends the next page of ten, and picking a
 * type in the header popup restarts the list under that filter. The list and summary loads and the
 * search and rule-page taps return early when no activity was passed in.
 */
package com.valvitor.ccmall.module.myclients.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.BaseFragment;
import com.valvitor.ccmall.module.myclients.TrialSearchActivity;
import com.valvitor.ccmall.module.myclients.adapter.TrialRewardAdapter;
import com.valvitor.ccmall.module.page.CustomPageActivity;
import com.valvitor.ccmall.module.user.adapter.VipTypeMenuAdapter;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.TrialAchievement;
import com.valvitor.ccmall.shared.bean.TrialActivitiesData;
import com.valvitor.ccmall.shared.bean.TrialSubordinateEntity;
import com.valvitor.ccmall.shared.bean.VipTypeInfo;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TrialRewardFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.rvList_clients)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutRefresh_clients)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Read from the arguments in initViewConfig and null when none were given, which turns the
     * loads and the search and rule-page taps into no-ops.
     */
    TrialActivitiesData.TrialActivitiesDatas trialActivitiesData;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_salesAmount)
    TextView tvSalesAmount;
    @BindView(R.id.tv_teamSaleCount)
    TextView tvTeamSaleCount;
    @BindView(R.id.tv_selfSaleCount)
    TextView tvSelfSaleCount;
    @BindView(R.id.tv_rewardMoney)
    TextView tvRewardMoney;

    /**
     * Becomes true once initDataNew has started the first loads.
     */
    boolean isVisiable = false;
    private ViewGroup headerView;
    private ImageView ivDegree;
    /**
     * Created on the first tap of the degree icon and reused on later taps.
     */
    private QMUIPopup mListPopup;
    private int mCurrentType = 99; // 默认为查看全部
    private TextView customerCount;
    /**
     * Popup menu entries. Index 0 is the view-all entry added in getVipTypeInfo, followed by the
     * server's types. The list stays empty until that request succeeds.
     */
    private List<VipTypeInfo> mMenuData = new ArrayList<>();
    private VipTypeMenuAdapter mMenuAdapter = new VipTypeMenuAdapter(mMenuData);
    /**
     * Loaded client rows. Their count also sets the page number for the next request.
     */
    private ArrayList<TrialSubordinateEntity.TrialSubordinateData> mDatas = new ArrayList<>();
    private TrialRewardAdapter mAdapter = new TrialRewardAdapter(mDatas);
    private TrialAchievement trialAchievement = null;

    /**
     * Passing the activity through the arguments bundle, not a field, lets the system restore it
     * when it re-creates the fragment.
     */
    public static TrialRewardFragment newInstance(TrialActivitiesData.TrialActivitiesDatas trialActivitiesDatas) {
        Bundle args = new Bundle();
        args.putSerializable("trialActivitiesDatas", trialActivitiesDatas);

        TrialRewardFragment fragment = new TrialRewardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private IUserService mService;

    @Override
    protected int getFragmentResId() {
        return R.layout.fragment_trial_reward;
    }

    @Override
    protected void initViewConfig() {
        super.initViewConfig();
        // Expects the fragment to come from newInstance. Without arguments, getArguments() returns
        // null and this line throws.
        trialActivitiesData = (TrialActivitiesData.TrialActivitiesDatas) getArguments().getSerializable("trialActivitiesDatas");
        if (trialActivitiesData != null) {
            tvTitle.setText(trialActivitiesData.name);
        }
        mService = ServiceManager.getInstance().createService(IUserService.class);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load more is ignored during a pull-to-refresh. The refresh has already cleared mDatas
        // and requested page 1, so a second request now would also ask for page 1 and duplicate
        // its rows.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(!mSwipeRefreshLayout.isRefreshing()) {
                    getSiblingAchievement(false);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Inflated against the list so it gets the list's layout params, but not attached, because
        // the adapter adds it as a header.
        headerView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_my_clients_head, mRecyclerView, false);
        mAdapter.setHeaderView(headerView);
        ivDegree = headerView.findViewById(R.id.iv_classify_degree);
        ivDegree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuListDialog();
            }
        });
        customerCount = headerView.findViewById(R.id.customerCount);
        headerView.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(trialActivitiesData == null){
                    return;
                }
                TrialSearchActivity.start(getContext(),trialActivitiesData.ruleId);
            }
        });
        mAdapter.setEmptyView((ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cmp_no_data, mRecyclerView, false));
        // Keeps the header, with its filter and search icons, on screen while the empty view is
        // shown.
        mAdapter.setHeaderAndEmpty(true);
    }

    @Override
    protected void initDataNew() {
        super.initDataNew();
        // The type menu must exist before the client list can load: getSiblingAchievement will not
        // request while mMenuData is empty, and this request starts the first list load itself
        // when it succeeds.
        getVipTypeInfo();
        getAchievement();
        isVisiable = true;

    }

    @Override
    public void onRefresh() {
        // The list restarts from page 1 under the current type filter.
        getAchievement();
        getSiblingAchievement(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisiable) {
        }
    }

    private void showMenuListDialog() {
        if (mListPopup == null) {
            RecyclerView mMenuRecyclerView = new RecyclerView(getContext());
            mMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mMenuRecyclerView.setAdapter(mMenuAdapter);
            mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectMenuItem(position);
                }
            });
            mListPopup = new QMUIPopup(getContext());
            mListPopup.setContentView(mMenuRecyclerView);
            // Shifts the popup 5 dp to the left of the icon, converted to pixels for the screen
            // density.
            mListPopup.setPositionOffsetX(ConvertUtils.dp2px(-5));
            mListPopup.setAnimStyle(2);
            mListPopup.setPreferredDirection(2);
        }
        mListPopup.show(ivDegree);
    }

    /**
     * position indexes mMenuData directly, so position 0 selects the view-all entry, type 99. The
     * list is then cleared and reloaded from page 1 under the new type.
     */
    private void selectMenuItem(int position) {
        mMenuAdapter.setSelectPosition(position);
        mMenuAdapter.notifyDataSetChanged();
        mCurrentType = mMenuData.get(position).vipType;
        mListPopup.dismiss();
        getSiblingAchievement(true);
    }

    @OnClick(R.id.tv_active_product)
    @Override
    public void onClick(View v) {
        // Only the active-product view is handled. It opens the custom page whose id is the
        // activity's ruleUrl.
        if (v.getId() == R.id.tv_active_product) {
            if(trialActivitiesData == null){
                return;
            }
            Intent intent = new Intent(getContext(), CustomPageActivity.class);
            intent.putExtra("pageId", trialActivitiesData.ruleUrl);
            startActivity(intent);
        }
    }

    /**
     * 获取个人所有
     */
    private void getAchievement() {
        if(trialActivitiesData == null){
            return;
        }
        // Fetches the personal totals for the activity's ruleId and fills the four summary fields
        // in the layout.
        APIManager.startRequest(mService.achievement(
                trialActivitiesData.ruleId), new BaseRequestListener<TrialAchievement>() {
            @Override
            public void onSuccess(TrialAchievement result) {
                trialAchievement = result;
                if (trialAchievement == null) {
                    return;
                }
                if(result == null)
                    return;
                // A null amount is shown as zero instead of a null string.
                tvRewardMoney.setText(result.rewardMoneyStr != null ? "¥" +result.rewardMoneyStr : "￥0");
                tvSalesAmount.setText(result.saleMoneyStr != null ? "¥" +result.saleMoneyStr : "￥0");
                tvTeamSaleCount.setText(result.teamSaleCount);
                tvSelfSaleCount.setText(result.selfSaleCount);
                // The spinner is stopped here only on success. The list request stops it too, in
                // its own callbacks.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The loading indicator is hidden whether the request succeeded or failed.
                ToastUtil.hideLoading();
            }

            @Override
            protected void onE(Throwable e) {
                super.onE(e);
            }
        }, getContext());
    }

    /**
     * Fetches one page of client rows for the current type. A refresh starts again from page 1;
     * otherwise the page after the rows already loaded is requested.
     */
    private void getSiblingAchievement(boolean isRefresh) {
        if(trialActivitiesData == null){
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Page numbers come from the loaded count with pages of 10. With 20 rows loaded the
        // request asks for page 20 / 10 + 1 = 3. Clearing first on a refresh makes the count 0, so
        // page 1.
        if(isRefresh) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
        // With no type menu yet, no list request is made. The type request is sent again instead,
        // and its success calls back here with isRefresh true.
        if(mMenuData.size() == 0) {
            mSwipeRefreshLayout.setRefreshing(false);
            getVipTypeInfo();
            return;
        }
        // 99 表示查看全部，不按会员类型筛选
        APIManager.startRequest(mCurrentType == 99
                ? mService.siblingAchievement(
                        trialActivitiesData.ruleId, mDatas.size() / 10 + 1, 10)
                : mService.siblingAchievement(mCurrentType,
                        trialActivitiesData.ruleId, mDatas.size() / 10 + 1, 10),
                new BaseRequestListener<TrialSubordinateEntity>( mSwipeRefreshLayout) {
            @Override
            public void onSuccess(TrialSubordinateEntity result) {
                // The page is appended to the rows. The header count shows the server's
                // totalRecord, not the number of rows loaded.
                mDatas.addAll(result.datas);
                mAdapter.notifyDataSetChanged();
                customerCount.setText(String.format("客户列表 (%d人)",result.totalRecord));
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // A page of fewer than 10 rows is taken as the last one and ends load more. A full
                // page keeps it open. When the total is an exact multiple of 10, the next request
                // returns an empty page and ends it then.
                if (result.datas.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                // Whether the empty view shows depends on the server total, not on mDatas.
                if (result.totalRecord == 0) {
                    mAdapter.getEmptyView().setVisibility(View.VISIBLE);
                } else {
                    mAdapter.getEmptyView().setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Marks the load-more footer as failed instead of leaving it loading.
                mAdapter.loadMoreFail();
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, getContext());
    }


    /**
     * 获取会员类型列表
     */
    private void getVipTypeInfo() {
        APIManager.startRequest(mService.getVipTypeInfo(),
                new BaseRequestListener<List<VipTypeInfo>>(mSwipeRefreshLayout) {
            @Override
            public void onSuccess(List<VipTypeInfo> result) {
                super.onSuccess(result);
                mMenuData.clear();
                // The view-all entry, type 99, goes first so that menu position 0 means no filter.
                // Clearing first keeps repeated loads from duplicating entries.
                mMenuData.add(new VipTypeInfo(99, "查看全部"));
                mMenuData.addAll(result);
                mMenuAdapter.notifyDataSetChanged();
                // Once the menu is in place, the list is loaded from page 1.
                getSiblingAchievement(true);
            }
        }, getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a result with request code 908 carrying a memberId and a noteName. Each loaded
        // row with that memberId takes the new noteName, then the list redraws. Objects.equals
        // lets a null memberId match rows whose memberId is also null.
        if (resultCode == Activity.RESULT_OK && requestCode == 908) {
            if (data == null)
                return;
            String memberId = data.getStringExtra("memberId");
            String noteName = data.getStringExtra("noteName");
            for (int i = 0; i < mDatas.size(); i++) {
                if (Objects.equals(mDatas.get(i).memberId, memberId)) {
                    mDatas.get(i).noteName = noteName;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
