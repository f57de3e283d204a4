/*
 * Loads and shows the orders for one tab. The Page in the fragment's arguments supplies an id and
 * a mode. initData turns these into one IOrderService request, and APIManager runs it: page 1
 * replaces the adapter's rows, and later pages append to them. A PageManager built in initView
 * ties the RecyclerView and the SwipeRefreshLayout together and calls nextPage for further pages.
 * Loading starts when the fragment is marked visible, and EventBus events about order changes
 * trigger a refresh. initData depends on the adapter, the PageManager and the bound views that
 * onCreateView sets up.
 */
package com.valvitor.ccmall.module.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.event.MsgStatus;
import com.valvitor.ccmall.module.myclients.event.BigBillPenddingCountMsg;
import com.valvitor.ccmall.module.order.adapter.OrderListAdapter;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.constant.OrderStatus;
import com.valvitor.ccmall.shared.decoration.SpacesItemDecoration;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.PageManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PageManager.RequestListener so the PageManager it registers with can call back into
 * nextPage.
 */
public class OrderListFragment extends BaseFragment implements PageManager.RequestListener {

    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.noDataLayout)
    NoData mNoDataLayout;

    /**
     * Built in initView. If build throws, it stays null and only a toast is shown.
     */
    private PageManager mPageManager;
    private IOrderService mOrderService;
    /**
     * Read from the "page" argument. Its id selects the status or endpoint, and its model holds
     * the activity mode.
     */
    private Page mPage;
    /**
     * Set to true after each completed request; onStart is the only place that reads it.
     */
    private boolean isLoaded = false;
    private OrderListAdapter mOrderListAdapter;

    /**
     * Stores the page under "page", the key getIntentData reads back.
     */
    public static OrderListFragment newInstance(Page page) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page", page);
        OrderListFragment subFragment = new OrderListFragment();
        subFragment.setArguments(bundle);
        return subFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.base_list_layout, container, false);
        ButterKnife.bind(this, view);
        // onCreateView can run again for the same fragment instance when its view is recreated,
        // and EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The service is created here and again each time the fragment becomes visible.
        mOrderService = ServiceManager.getInstance().createService(IOrderService.class);
        initView();
        return view;
    }

    private void getIntentData() {
        // The fragment must have been created with arguments that hold a Serializable Page under
        // "page".
        mPage = (Page) getArguments().get("page");
    }

    private void initView() {
        getIntentData();

        // The adapter receives the mode from the Page along with the host activity.
        mOrderListAdapter = new OrderListAdapter(getActivity(), mPage.model);
        mRecyclerView.setAdapter(mOrderListAdapter);

        try {
            // The builder chain attaches the layout manager, spacing, refresh layout and this
            // listener to the RecyclerView. A PageManagerException only produces an error toast.
            mPageManager = PageManager.getInstance()
                    .setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
                    .setRecyclerView(mRecyclerView)
                    .setItemDecoration(new SpacesItemDecoration(ConvertUtil.dip2px(15), true))
                    .setRequestListener(this)
                    .setSwipeRefreshLayout(mRefreshLayout)
                    .build(getContext());

        } catch (PageManager.PageManagerException e) {
            ToastUtil.error("PageManager 初始化失败");
        }
    }

    /**
     * Public entry point that restarts loading through the PageManager; the orderChange event uses
     * it.
     */
    public void refresh(){
        mPageManager.onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (this.getUserVisibleHint() && !this.isLoaded) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy, not onDestroyView, so events are received for the
        // fragment's whole life.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the pager shows this tab, arguments are re-read and page 1 is fetched again,
        // so returning to a tab reloads it from the start.
        if (isVisibleToUser) {
            mOrderService = ServiceManager.getInstance().createService(IOrderService.class);
            getIntentData();
            initData(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until onCreateView has run.
        if (mOrderListAdapter != null) {
            mOrderListAdapter.onResume();
        }
    }

    @Override
    public void nextPage(int page) {
        initData(page);
    }

   /**
    * Holds the most recently built request; each call to initData overwrites it before starting
    * the request.
    */
   Observable<RequestResult<PaginationEntity<Order, Object>>> requestResultObservable=null;
    /**
     * Live-store and gift modes send a status code with a page size of 10. The code comes from
     * OrderStatus.getCodeByKey, and "all" sends null instead of a code. Other modes route by id:
     * "all" goes to getAllOrderList, and any id not listed in the switch falls to
     * getOrderListByStatus.
     */
    private void initData(int page) {
        // Example: the live-store "paid" tab calls orderList(OrderStatus.getCodeByKey("paid"),
        // page, 10), and its "all" tab calls orderList(null, page, 10).
        if (mPage.model == OrderListActivity.MODE_LIVE_STORE)
            requestResultObservable = mOrderService.orderList("all".equalsIgnoreCase(mPage.id) ? null : OrderStatus.getCodeByKey(mPage.id), page, 10);
        else if (mPage.model == OrderListActivity.MODE_MY_GIFT) {
            requestResultObservable = mOrderService.getGiftOrderListByStatus("all".equalsIgnoreCase(mPage.id) ? null : OrderStatus.getCodeByKey(mPage.id), page, 10);
        } else {
            // The buyer "all" tab lands here, since only live-store and gift modes are handled
            // above.
            if ("all".equalsIgnoreCase(mPage.id)) {
                requestResultObservable = mOrderService.getAllOrderList(page, "15","");
            } else {
                // Each known id maps to a fixed endpoint and numeric status. For example,
                // SELLER_HAS_SHIP becomes getStoreOrderList(3, page, "").
                switch (mPage.id) {
                    case "SELLER_WAIT_SHIP"://待发货
                        requestResultObservable = mOrderService.getStoreOrderList(2, page,"");
                        break;
                    case "SELLER_HAS_SHIP"://已发货
                        requestResultObservable = mOrderService.getStoreOrderList(3, page,"");
                        break;
                    case "SELLER_HAS_COMPLETE"://已收货
                        requestResultObservable = mOrderService.getStoreOrderList(4, page,"");
                        break;
                    case "SELLER_REFUND": //退款中
                        requestResultObservable = mOrderService.getStoreOrderList(17, page,"");
                        break;
                    case "SELLER_oder_REFUND":
                        return;
                    case "SELLER_HAS_CLOSE": //已关闭/已退款
                        requestResultObservable = mOrderService.getStoreOrderList(0, page,"");
                        break;
                    case "MY_ORDER_ALL" : //我的订单-全部
                        requestResultObservable = mOrderService.getAllOrderList(page, "15","onnOrder");
                        break;
                    case "MY_ORDER_PENDING_PAYMENT" ://待付款
                        requestResultObservable = mOrderService.getOrderListByStatus(12, page,"onnOrder");
                        break;
                    case "MY_ORDER_TO_BE_CONFIRMED" ://待确认
                        requestResultObservable = mOrderService.getOrderListByStatus(10, page,"onnOrder");
                        break;
                    case "MY_ORDER_TO_BE_DELIVERED" ://待收货
                        requestResultObservable = mOrderService.getOrderListByStatus(2, page,"onnOrder");
                        break;
                    case "MY_ORDER_PEDNDING_RECEIPT" ://已收货/交易完成
                        requestResultObservable = mOrderService.getOrderListByStatus(3, page,"onnOrder");
                        break;
                    case "MY_SELL_ORDER_ALL" :  //销售订单-全部
                        requestResultObservable = mOrderService.getSaleOrderList( "",page,"onnOrder");
                        break;
                    case "MY_SELL_ORDER_PENDING_PAYMENT"://销售订单-未处理
                        requestResultObservable = mOrderService.getSaleOrderList( "1",page,"onnOrder");
                        break;
                    case "MY_SELL_ORDER_FROZEN"://销售订单-冻结订单
                        requestResultObservable = mOrderService.getSaleOrderList( "2",page,"onnOrder");
                        break;
                    case "MY_SELL_ORDER_NOT_FROZEN"://销售订单-未冻结
                        requestResultObservable = mOrderService.getSaleOrderList( "3",page,"onnOrder");
                        break;
                    case "STORE_ORDER_ALL"://店铺订单-全部
                        requestResultObservable = mOrderService.getStoreOrderList(-1, page,"onnOrder");
                        break;
                    case "STORE_ORDER_TO_BE_PROCESSED"://店铺订单-待处理
                        requestResultObservable = mOrderService.getStoreOrderList(1, page,"onnOrder");
                        break;
                    case "STORE_ORDER_TO_BE_DELIVERED"://店铺订单-待发货
                        requestResultObservable = mOrderService.getStoreOrderList(2, page,"onnOrder");
                        break;
                    case "STORE_ORDER_SHPIPPED"://店铺订单-已发货
                        requestResultObservable = mOrderService.getStoreOrderList(3, page,"onnOrder");
                        break;
                    case "STORE_ORDER_PENDING_COMMENT"://店铺订单-待评价
                        // This id starts no request; it only shows the empty-state view.
                        mNoDataLayout.setVisibility(View.VISIBLE);
                        return;
                        case "BIG_BILL_ALL"://大账单订单-全部
                        requestResultObservable = mOrderService.getStoreBigOrderList("", page,15);
                        break;
                        case "BIG_BILL_TO_BE_DELIVERED"://大账单订单 - 待收货 2
                        requestResultObservable = mOrderService.getStoreBigOrderList("2", page,15);
                        break;
                        case "BIG_BILL_SHPIPPED"://大账单订单-已发货 3
                        requestResultObservable = mOrderService.getStoreBigOrderList("3", page,15);
                        break;
                        case "BIG_BILL_FINISH"://大账单订单-完成 4
                        requestResultObservable = mOrderService.getStoreBigOrderList("4", page,15);
                        break;
                    // Buyer tabs such as "wait-pay", "paid" and "dispatched" reach this branch and
                    // are turned into codes by OrderStatus.getCodeByKey.
                    default:
                        requestResultObservable = mOrderService.getOrderListByStatus(OrderStatus.getCodeByKey(mPage.id), page,"");
                }

            }
        }
        // The listener gets the refresh layout so the base listener can manage the spinner.
        APIManager.startRequest(requestResultObservable,
                new BaseRequestListener<PaginationEntity<Order, Object>>(mRefreshLayout) {
                    @Override
                    public void onSuccess(PaginationEntity<Order, Object> result) {

                        // A result that arrives after the fragment is detached is dropped, because
                        // the code below needs the host activity.
                        if (OrderListFragment.this.getActivity() == null) return;
                        // Page 1 means a fresh load or refresh: counts are published first, and
                        // then the old rows are cleared.
                        if (page == 1) {
                            // Only the live-store "paid" tab pushes its total to the host. The
                            // cast requires the host to be OrderListActivity.
                            if (mPage.model == OrderListActivity.MODE_LIVE_STORE && mPage.id.equals("paid")) {
                                ((OrderListActivity) OrderListFragment.this.getActivity()).upDateCount(result.total);
                            }

                            //店小二状态查询待发货数量
                            if (mPage.model == OrderListActivity.MODE_BIG_BILL && mPage.id.equals("BIG_BILL_TO_BE_DELIVERED")) {
                                // In big-bill mode the pending tab's total is posted on EventBus
                                // for other screens to read.
                                EventBus.getDefault().post(new BigBillPenddingCountMsg(0, result.total));
                            }

                            // Rows are cleared only on page 1, so pages 2 and later are appended
                            // to what is already shown.
                            mOrderListAdapter.removeAllItems();
                        }
                        mOrderListAdapter.addItems(result.list);

                        // The total page count tells the PageManager when to stop asking for more,
                        // and clearing the loading flag allows the next request.
                        mPageManager.setTotalPage(result.totalPage);
                        mPageManager.setLoading(false);

                        // The empty view depends on the merged list. A page 1 result with no rows
                        // shows it, while an empty later page keeps the earlier rows visible.
                        mNoDataLayout.setVisibility(mOrderListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshLayout.setRefreshing(false);
                        mPageManager.setLoading(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRefreshLayout.setRefreshing(false);
                        isLoaded = true;
                    }
                },getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listHandler(EventMessage message) {
        if (message.getEvent().equals(Event.confirmUpgrade)
                || message.getEvent().equals(Event.createOrderSuccess)
                || message.getEvent().equals(Event.newRetailPaySuccess)
                || message.getEvent().equals(Event.cancelOrder)
                || message.getEvent().equals(Event.refundOrder)
                || message.getEvent().equals(Event.paySuccess)
                || message.getEvent().equals(Event.refundOrder)
                || message.getEvent().equals(Event.finishOrder)
                || message.getEvent().equals(Event.unfreezeOrder)) {
            if (mOrderListAdapter == null) return;
            mPageManager.onRefresh();
        }else if (message.getEvent().equals(Event.orderChange)){
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listHandler(MsgStatus eventMessage) {
        if (eventMessage.getAction() == 128
                || eventMessage.getAction() == 512) {
            mPageManager.onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBigBillToBeReceived(MsgStatus eventMessage) {
        if (eventMessage.getAction() == 256) {
            mPageManager.onRefresh();
        }
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }
}
