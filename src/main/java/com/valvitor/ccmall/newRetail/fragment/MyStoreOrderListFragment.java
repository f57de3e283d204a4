/*
 * Shows one status of the store's orders in a RecyclerView, paged by a PageManager built in
 * onCreateView with this fragment as its RequestListener. nextPage asks
 * IOrderService.getStoreOrderList with the status from orderStatus, clears the adapter on page 1,
 * appends the rows, and reports totalPage and the end of loading back to the PageManager. Order
 * events from EventBus reload through mPageManager.onRefresh while the view exists: registration
 * happens in onCreateView and removal in onDestroyView.
 */
package com.valvitor.ccmall.newRetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.newRetail.adapter.MyStoreOrderListAdapter;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.PageManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of the store order list (MyStoreOrderListActivity): the store's orders in the status
 * that the tab's Page id names, a page at a time.
 */
public class MyStoreOrderListFragment extends BaseFragment implements PageManager.RequestListener {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private NoData mNoDataLayout;

    private Page mPage;
    private IOrderService mOrderService;
    private MyStoreOrderListAdapter mAdapter;
    private PageManager mPageManager;

    public static MyStoreOrderListFragment newInstance(Page page) {
        Bundle args = new Bundle();
        args.putSerializable("page", page);
        MyStoreOrderListFragment fragment = new MyStoreOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_list_layout, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mNoDataLayout = view.findViewById(R.id.noDataLayout);
        // The Page comes from the arguments bundle written by newInstance; its id selects the
        // order status.
        mPage = (Page) getArguments().getSerializable("page");
        mOrderService = ServiceManager.getInstance().createService(IOrderService.class);
        mAdapter = new MyStoreOrderListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        try {
            // The builder wires the layout manager, RecyclerView, swipe layout and this listener
            // into the PageManager before build.
            mPageManager = PageManager.getInstance()
                    .setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
                    .setRecyclerView(mRecyclerView)
                    .setSwipeRefreshLayout(mRefreshLayout)
                    .setRequestListener(this)
                    .build(getContext());
        } catch (PageManager.PageManagerException e) {
            e.printStackTrace();
        }
        // Guarded because onCreateView can run again for the same fragment after onDestroyView,
        // and EventBus throws when one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starts the first load as soon as the view is built.
        mPageManager.onRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onCreateView, so no event reaches the
        // fragment while it has no views.
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    /**
     * The status sent for the tab: -1 all, 1 waiting for payment, 2 waiting for dispatch,
     * 3 dispatched.
     */
    private int orderStatus() {
        // Example: a tab whose id is STORE_ORDER_TO_BE_DELIVERED sends 2, and any id not listed
        // here sends -1.
        switch (mPage.id) {
            case "STORE_ORDER_TO_BE_PROCESSED":
                return 1;
            case "STORE_ORDER_TO_BE_DELIVERED":
                return 2;
            case "STORE_ORDER_SHPIPPED":
                return 3;
            default:
                return -1;
        }
    }

    @Override
    public void nextPage(final int page) {
        APIManager.startRequest(mOrderService.getStoreOrderList(orderStatus(), page, "onnOrder"),
                new BaseRequestListener<PaginationEntity<Order, Object>>(mRefreshLayout) {
                    @Override
                    public void onSuccess(PaginationEntity<Order, Object> result) {
                        // The answer can arrive after the fragment has left its activity; then no
                        // view is touched.
                        if (getActivity() == null) {
                            return;
                        }
                        // Page 1 is a fresh load, so the old rows go before the new ones are
                        // added; later pages only append.
                        if (page == 1) {
                            mAdapter.removeAllItems();
                        }
                        mAdapter.addItems(result.list);
                        // Hands the server's totalPage to the PageManager and clears its loading
                        // flag once the rows are in.
                        mPageManager.setTotalPage(result.totalPage);
                        mPageManager.setLoading(false);
                        // The empty view follows the adapter count after the merge, so an empty
                        // first page shows it and an empty later page keeps the earlier rows.
                        mNoDataLayout.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The loading flag is cleared on failure too, so a failed page does not
                        // leave the PageManager loading.
                        mPageManager.setLoading(false);
                    }
                }, getContext());
    }

    /**
     * A shipped, cancelled or finished order changes the tabs, so the list loads again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderChanged(EventMessage message) {
        // Only these three events reload the list; every other event is ignored.
        if (message.getEvent().equals(Event.orderChange) || message.getEvent().equals(Event.cancelOrder)
                || message.getEvent().equals(Event.finishOrder)) {
            mPageManager.onRefresh();
        }
    }
}
