/*
 * Searches store orders by order number and shows the matches in a list. The first search runs
 * when the keyboard's search or Enter action fires. Later pages come through PageManager calling
 * nextPage. Both paths choose the endpoint from mMode: 6 uses orderSearch, 7 uses
 * orderBigBillSearch, and any other value uses getStoreOrderList with orderStatus and "onnOrder".
 * The keyword is read from the field at each request, so editing it between pages changes the
 * query for later pages.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.newRetail.adapter.MyStoreOrderListAdapter;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.PageManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observable;

/**
 * 搜索订单
 */

public class StoreOrderSearchActivity extends Activity implements PageManager.RequestListener {

    @BindView(R.id.keywordEt)
    EditText keywordEt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.cancelBtn)
    TextView cancelBtn;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Taken from the "mode" extra, or -1 without one. It selects the endpoint in both request
     * paths and is also passed to the adapter.
     */
    private int mMode;

    IOrderService orderService;
    private MyStoreOrderListAdapter mOrderListAdapter;
    private PageManager mPageManager;
    /**
     * Sent as the status argument of every getStoreOrderList request. It comes from the
     * opener's "orderStatus" extra (-1, all orders, without one); nothing on this screen changes it.
     */
    int orderStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srore_order_search);
        ButterKnife.bind(this);

        keywordEt.setHint("搜索订单编号");
        keywordEt.requestFocus();

        mMode = getIntent().getIntExtra("mode", -1);
        orderStatus = getIntent().getIntExtra("orderStatus", -1);

        orderService = ServiceManager.getInstance().createService(IOrderService.class);
        mOrderListAdapter = new MyStoreOrderListAdapter(StoreOrderSearchActivity.this, mMode);
        recyclerView.setAdapter(mOrderListAdapter);
        try {
            // Registers this activity as the RequestListener, so PageManager pages by calling
            // nextPage. If build throws, mPageManager stays null and only the editor action loads
            // results.
            mPageManager = PageManager.getInstance().setSwipeRefreshLayout(mRefreshLayout).setRecyclerView(recyclerView)
                    .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)).setRequestListener(this).build(this);
        } catch (PageManager.PageManagerException e) {
            e.printStackTrace();
        }

        // This replaces any refresh listener set on the layout before it, so a pull only hides the
        // spinner and fetches nothing.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.setRefreshing(false);
            }
        });

        keywordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // These two calls run for every editor action, before the action type is checked
                // below.
                mOrderListAdapter.cleanItems();
                ToastUtil.showLoading(StoreOrderSearchActivity.this);
                // Accepts the soft keyboard's search action or a hardware Enter key. The event is
                // null for soft keyboard actions, which is why it is null-checked before
                // getKeyCode.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // The default request is built first and is overwritten for modes 6 and 7.
                    // Every branch asks for page 1.
                    Observable<RequestResult<PaginationEntity<Order, Object>>> observable = orderService.getStoreOrderList(orderStatus, 1, "onnOrder", keywordEt.getText().toString());
                    if (mMode == 6) {
                        observable = orderService.orderSearch(1, keywordEt.getText().toString());
                    }
                    if (mMode == 7){
                        observable = orderService.orderBigBillSearch(1, keywordEt.getText().toString());
                    }

                    APIManager.startRequest(observable, new BaseRequestListener<PaginationEntity<Order, Object>>(StoreOrderSearchActivity.this) {
                        @Override
                        public void onSuccess(PaginationEntity<Order, Object> result) {
                            super.onSuccess(result);

                            // An empty page hides both the refresh layout and the list and shows
                            // the no-data text. A non-empty page does the reverse and appends the
                            // items to the list that was cleared above.
                            if (result.list.size() <= 0) {
                                tv_no_data.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                tv_no_data.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.VISIBLE);
                                mOrderListAdapter.addItems(result.list);
                                mOrderListAdapter.notifyDataSetChanged();
                            }
                        }
                    }, StoreOrderSearchActivity.this);
                    // Returning true consumes the action. Other actions return false and are left
                    // to the default handling.
                    return true;
                }


                return false;
            }
        });

        keywordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                cancelBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void nextPage(int page) {
        // On page 1 the adapter is emptied first, so a reload replaces the list; any later page,
        // such as page 2, is appended after the items already shown.
        if (page == 1) {
            mOrderListAdapter.removeAllItems();
        }
        Observable<RequestResult<PaginationEntity<Order, Object>>> observable = orderService.getStoreOrderList(orderStatus, page, "onnOrder", keywordEt.getText().toString());
        // Modes 6 and 7 swap the endpoint here. Every other mode pages through getStoreOrderList.
        if (mMode == 6) {
            observable = orderService.orderSearch(page, keywordEt.getText().toString());
        }
        if (mMode == 7) {
            observable = orderService.orderBigBillSearch(page, keywordEt.getText().toString());
        }
        // This listener gets no activity. Its success handler only appends rows and never toggles
        // the no-data view, so an empty later page leaves the screen unchanged.
        APIManager.startRequest(observable, new BaseRequestListener<PaginationEntity<Order, Object>>() {
            @Override
            public void onSuccess(PaginationEntity<Order, Object> result) {
                mOrderListAdapter.addItems(result.list);
                mOrderListAdapter.notifyDataSetChanged();
            }
        }, this);
    }

    @OnClick({R.id.backBtn, R.id.cancelBtn})
    public void allViewClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            // Clearing the text also fires onTextChanged with length 0, which hides the button as
            // well. The current results stay in the list.
            case R.id.cancelBtn:
                keywordEt.requestFocus();
                keywordEt.setText("");
                cancelBtn.setVisibility(View.GONE);
                break;
        }
    }


}
