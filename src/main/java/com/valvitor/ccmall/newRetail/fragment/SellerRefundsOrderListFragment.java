/*
 * Shows a seller's refund orders as a paged list with swipe-to-refresh and load-more, fetched
 * through IOrderService. The factory arguments set mType and mProductType, and onActivityCreated
 * then builds the views and adapter, loads page one and registers for EventBus events. When
 * mProductType is TYPE_LIVE_SHOP, the list comes from a different endpoint filtered by
 * mRefundStatus. In that mode a dropdown filled by getRefundType changes the filter, and row
 * buttons open agree, refuse or finish dialogs or a buyer chat. Tapping a row opens
 * SellerRefundDetailActivity, and a MsgStatus event with action 512 reloads the list.
 */
package com.valvitor.ccmall.newRetail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.event.MsgStatus;
import com.valvitor.ccmall.module.live.widgets.ListPopupMenu;
import com.valvitor.ccmall.module.order.SellerRefundDetailActivity;
import com.valvitor.ccmall.module.order.adapter.RefundsOrderListAdapter;
import com.valvitor.ccmall.newRetail.activity.ChatActivity;
import com.valvitor.ccmall.newRetail.activity.StoreRefundListActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.RefundType;
import com.valvitor.ccmall.shared.bean.RefundsOrder;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.OrderService;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SellerRefundsOrderListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.layoutCategory)
    LinearLayout layoutCategory;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    private RefundsOrderListAdapter mAdapter;
    private List<RefundsOrder> mDatas = new ArrayList<>();
    private IOrderService mOrderService;
    private String mType;
    private String mRefundStatus;
    private String mAllType;
    private int mProductType;
    private List<RefundType> mTypes = new ArrayList<>();
    private ListPopupMenu mListPopupMenu;
    /**
     * Raised on every refresh; each request captures the current value and its success is ignored
     * if a later refresh has changed it, so a slow old page cannot append to a newer list.
     */
    private int mRequestSeq;

    /**
     * Leaves productType unset, so getIntentData reads the Bundle default of 0 for it.
     */
    public static SellerRefundsOrderListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("intenttypekey", type);
        SellerRefundsOrderListFragment fragment = new SellerRefundsOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static SellerRefundsOrderListFragment newInstance(String type, int productType) {
        Bundle args = new Bundle();
        args.putString("intenttypekey", type);
        args.putInt("productType", productType);
        SellerRefundsOrderListFragment fragment = new SellerRefundsOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seller_refund_order_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: initView reads mType and mProductType set here, and getData needs the
        // mAdapter and mOrderService that initView creates.
        getIntentData();
        initView();
        getData(true);
        // The check stops EventBus from throwing on a second registration if onActivityCreated
        // runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The page number comes from the rows already loaded, at 10 per page: with 20 rows, 20 / 10 =
     * 2, so page 3 is requested. A refresh empties mDatas first, which makes it page 1.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            // Bump the sequence before clearing, so responses still in flight for the old list are
            // discarded.
            mRequestSeq++;
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
        final int seq = mRequestSeq;
        int offset = mDatas.size() / 10;
        int page = offset + 1;
        Observable<RequestResult<PaginationEntity<RefundsOrder, Object>>> orderRefundList = mOrderService.getStoreOrderRefundList(page, 10, "onnOrder", mType);
        // Live-shop lists use the endpoint that also takes mProductType and the mRefundStatus
        // filter, which is null until a category other than the all entry is picked.
        orderRefundList = mProductType == StoreRefundListActivity.TYPE_LIVE_SHOP ? mOrderService.getStoreRefundList(page, 10, mProductType, mType, mRefundStatus) : orderRefundList;
        // Unwraps the paged response into a plain list with code 0, so the listener receives only
        // data.list.
        APIManager.startRequest(orderRefundList.flatMap(new Function<RequestResult<PaginationEntity<RefundsOrder, Object>>, ObservableSource<RequestResult<List<RefundsOrder>>>>() {
            @Override
            public ObservableSource<RequestResult<List<RefundsOrder>>> apply(RequestResult<PaginationEntity<RefundsOrder, Object>> paginationEntityRequestResult) throws Exception {
                RequestResult<List<RefundsOrder>> result = new RequestResult<>();
                result.code = 0;
                result.data = paginationEntityRequestResult.data.list;
                return Observable.just(result);
            }
        }), new BaseRequestListener<List<RefundsOrder>>(mRefreshLayout) {
            @Override
            public void onSuccess(List<RefundsOrder> result) {
                super.onSuccess(result);
                if (seq != mRequestSeq) {
                    return;
                }
                mDatas.addAll(result);
                mAdapter.notifyDataSetChanged();
                // A short page means the server has no more rows: loadMoreEnd stops further
                // load-more calls, while loadMoreComplete lets the next scroll request page + 1.
                if (result.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Puts the adapter's load-more footer into its failed state, so the user can
                // retry.
                mAdapter.loadMoreFail();
            }
        }, getContext());
    }


    private void initView() {
        mOrderService = ServiceManager.getInstance().createService(IOrderService.class);
        if (mProductType == StoreRefundListActivity.TYPE_LIVE_SHOP) {
            layoutCategory.setVisibility(View.VISIBLE);
            // mType "2" picks the all-refunds label and otherwise the all-returns label; the same
            // test chooses the money or goods dialogs below.
            mAllType = mType.equals("2") ? "全部退款单" : "全部退货单";
            tvCategory.setText(mAllType);
            // The first menu entry means all. Its key is the current mRefundStatus, still null
            // here, so picking it clears the filter.
            RefundType allRefundType = new RefundType();
            allRefundType.key = mRefundStatus;
            allRefundType.values = mAllType;
            mTypes.add(allRefundType);
            mListPopupMenu = new ListPopupMenu(getContext(), new ListPopupMenu.OnMenuClickListener() {
                @Override
                public void onMenuClick(String key, String value) {
                    initRefundType(key, value);
                    // Restores the down arrow that onViewClicked swapped for an up arrow when it
                    // opened the menu.
                    tvCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                }
            });
            mListPopupMenu.setData(mTypes);
            getRefundType();
        }
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter holds mDatas itself, so getData updates the list by changing mDatas and
        // calling notifyDataSetChanged.
        mAdapter = new RefundsOrderListAdapter(getContext(), mDatas);
        if (mProductType == StoreRefundListActivity.TYPE_LIVE_SHOP) {
            mAdapter.setProductType(mProductType);
        }
        mAdapter.setSellerModel(true);
        mAdapter.setRefundType(mType);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(new NoData(getContext()));
        mRecyclerView.addOnItemTouchListener(new RefundsItemClicklListener());

        if (mProductType == StoreRefundListActivity.TYPE_LIVE_SHOP) {
            // Row buttons: agree and refuse open money dialogs when mType is "2" and goods dialogs
            // otherwise; finish completes the order, and the refund code opens a chat with the
            // buyer.
            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                RefundsOrder order = mAdapter.getItem(position);
                // getItem can return null for a stale position, and the click is then ignored.
                if (order == null) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.tvItemStoreAgree: {
                        if (mType.equals("2")) {
                            OrderService.showRefundMoneyDialog(getActivity(), order);
                        } else {
                            // 同意
                            OrderService.showAgreeRefundGoodsDialog(getActivity(), order.apiRefundOrderBean.orderCode);
                        }
                        break;
                    }

                    case R.id.tvItemStoreRefuse: {
                        if (mType.equals("2")) {
                            OrderService.showRefuseRefundMoneyDialog(getActivity(), order);
                        } else {
                            // 拒绝
                            OrderService.showRefuseRefundGoodsDialog(getActivity(), order);
                        }
                        break;
                    }

                    case R.id.tvItemStoreFinish: {
                        // 完成
                        OrderService.finishOrder(getActivity(), order);
                        break;
                    }

                    case R.id.tvRefundsCode: {
                        goToChat(order.apiRefundOrderBean);
                        break;
                    }

                    default:
                        break;
                }
            });
        }

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passes false, so loaded rows are kept and the next page number is worked out
                // from their count.
                getData(false);
            }
        });
    }


    private void getIntentData() {
        // Both factories set arguments. mType must be non-null on the live-shop path, because
        // initView and the row buttons call equals on it.
        mType = getArguments().getString("intenttypekey");
        mProductType = getArguments().getInt("productType");
    }

    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    /**
     * Opens the refund detail for the tapped row. The two boolean extras are always opposites, and
     * the id and memberId are read from mDatas at the same position the adapter shows.
     */
    class RefundsItemClicklListener extends OnItemClickListener {

        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(getContext(), SellerRefundDetailActivity.class);
            // True for any product type other than live shop.
            boolean isStore = mProductType != StoreRefundListActivity.TYPE_LIVE_SHOP;
            intent.putExtra("KEY_IS_STORE_SALE_ORDER", isStore);
            intent.putExtra("isLiveProduct", mProductType == StoreRefundListActivity.TYPE_LIVE_SHOP);
            intent.putExtra("id", mDatas.get(position).apiRefundOrderBean.refundId);
            intent.putExtra("memberId", mDatas.get(position).apiRefundOrderBean.memberId);
            startActivity(intent);
        }
    }


    /**
     * Called once from initView. The server's types are appended after the all entry, and the
     * whole list is given to the menu again.
     */
    private void getRefundType() {
        APIManager.startRequest(mOrderService.getRefundType(mType), new BaseRequestListener<List<RefundType>>(getActivity()) {
            @Override
            public void onSuccess(List<RefundType> result) {
                super.onSuccess(result);
                mTypes.addAll(result);
                mListPopupMenu.setData(mTypes);
            }
        }, getContext());
    }

    /**
     * Changes the filter and reloads from page one, so rows from the old filter never mix with the
     * new ones.
     */
    private void initRefundType(String status, String values) {
        tvCategory.setText(values);
        mRefundStatus = status;
        getData(true);
    }

    @OnClick(R.id.tvCategory)
    public void onViewClicked(View view) {
        // The up arrow shows that the menu is open; the menu click handler switches it back.
        tvCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
        mListPopupMenu.showAsDropDown(tvCategory);
    }

    /**
     * Does nothing if no user is logged in. IM login errors are shown as a toast; the chat opens
     * only after a successful auto-login.
     */
    private void goToChat(RefundsOrder.ApiRefundOrderBeanEntity order) {
        User user = SessionUtil.getInstance().getLoginUser();
        if (user != null) {
            TIMManager.getInstance().autoLogin(user.id, new TIMCallBack() {

                @Override
                public void onError(int i, String s) {
                    ToastUtil.error(s);
                }

                @Override
                public void onSuccess() {
                    // Sends the IM login request with an empty listener, so its result is ignored
                    // and the chat opens without waiting for it.
                    APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class).tencentIMLogin(), new BaseRequestListener<Object>() {
                    }, getContext());
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(order.memberId);
                    chatInfo.setChatName(order.nickName);
                    // The callback arrives asynchronously and the fragment may be detached by
                    // then, so without a context the chat is not opened.
                    if (getContext() == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    // NEW_TASK is added because the activity is started from the context returned
                    // by getContext().
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatus(MsgStatus event) {
        // Action 512 triggers a full reload from page one.
        if (event.getAction() == 512) {
            getData(true);
        }
    }
}
