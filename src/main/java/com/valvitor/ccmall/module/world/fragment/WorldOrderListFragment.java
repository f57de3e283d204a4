/*
 * Shows a paged list of world-shopping orders for one tab, described by a Page passed in the
 * arguments; an empty Page id fetches all orders, any other id fetches that tab's orders. It
 * builds on BaseListFragment and supplies the adapter, the item click handling and getData, which
 * resets or advances mCurrentPage and asks for 10 orders per page. A refresh runs when the
 * fragment becomes visible and when an EventBus finishOrder event arrives. The fragment registers
 * with the bus in onActivityCreated and unregisters in onDestroy.
 */
package com.valvitor.ccmall.module.world.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.world.IWorldService;
import com.valvitor.ccmall.module.world.activity.WorldOrderDetailActivity;
import com.valvitor.ccmall.module.world.activity.WorldProductDetailActivity;
import com.valvitor.ccmall.module.world.adapter.WorldOrderListAdapter;
import com.valvitor.ccmall.module.world.entity.OrderEntity;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.OrderService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 世界购订单列表
 */
public class WorldOrderListFragment extends BaseListFragment {

    /**
     * Shared by reference with mAdapter; it is replaced on refresh and extended on load-more.
     */
    private List<OrderEntity> mDatas = new ArrayList<>();
    private WorldOrderListAdapter mAdapter = new WorldOrderListAdapter(mDatas);
    private IWorldService mService = ServiceManager.getInstance().createService(IWorldService.class);

    /**
     * Holds the last requested page: reset to 1 on refresh, incremented for load-more, and
     * decremented again if that request fails.
     */
    private int mCurrentPage = 1;
    private Page mPage;

    public static WorldOrderListFragment newInstance(Page page) {
        Bundle args = new Bundle();
        args.putSerializable("page", page);
        WorldOrderListFragment fragment = new WorldOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here and unregistering in onDestroy bound the period during which
        // listHandler receives events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void getIntentData() {
        super.getIntentData();
        Bundle bundle = getArguments();
        // Throws if there are no arguments; newInstance always supplies the Page under "page".
        mPage = (Page) bundle.get("page");
    }

    @Override
    public void initView(){
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        super.initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //可见时刷新
        if(isVisibleToUser){
            // This can run before getIntentData has set mPage; getData then returns without
            // sending a request.
            getData(true);
        }
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderEntity data = mDatas.get(position);
        // The buy-again, logistics and confirm-receipt views each have their own action; a click
        // on any other view id opens the order detail.
        switch (view.getId()) {
            case R.id.tvBuyAgain:
                WorldProductDetailActivity.start(getContext(), data.itemId);
                break;
            case R.id.tvCheckLogistics:
                OrderService.checkExpress(getContext(), data.expressCode, data.expressId);
                break;
            case R.id.tvConfirmReceipt:
                OrderService.finishWorldOrder(getActivity(), data.merchantOrderNo);
                break;
            default:
                WorldOrderDetailActivity.start(getContext(), data.merchantOrderNo);
        }

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        // When there is no tab info or the fragment is hidden, no request is sent and mCurrentPage
        // stays unchanged.
        if(mPage == null || !getUserVisibleHint()){
            return;
        }
        if (isRefresh) {
            mCurrentPage = 1;
        } else {
            mCurrentPage++;
        }
        getOrderList(isRefresh);
    }

    private void getOrderList(final boolean isRefresh) {
        // TextUtils.isEmpty is true for both null and "", so either one selects the all-orders
        // endpoint.
        APIManager.startRequest(TextUtils.isEmpty(mPage.id) ? mService.getAllOrderList(mCurrentPage, 10)
                : mService.getOrderList(mPage.id, mCurrentPage, 10),
                new BaseRequestListener<PaginationEntity<OrderEntity, Object>>(mRefreshLayout) {
            @Override
            public void onSuccess(PaginationEntity<OrderEntity, Object> result) {
                super.onSuccess(result);
                if (isRefresh) {
                    mDatas.clear();
                }
                mDatas.addAll(result.list);
                mAdapter.notifyDataSetChanged();
                // Fewer than 10 results is treated as the last page: a page of 7 ends load-more,
                // while a full page of 10 allows another request.
                if (result.list.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!isRefresh) {
                    // Rolling back makes the next load-more retry the page that failed; a refresh
                    // stays on page 1.
                    mCurrentPage--;
                }
                mAdapter.loadMoreFail();
            }
        }, getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listHandler(EventMessage message) {
        // Only finishOrder events reload the list from page 1; other events are ignored.
        if (message.getEvent().equals(Event.finishOrder)) {
            if (mAdapter == null) {
                return;
            }
            getData(true);
        }
    }

}
