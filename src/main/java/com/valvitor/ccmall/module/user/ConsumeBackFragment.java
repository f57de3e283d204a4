/*
 * Pages through the type-1 money-back records from the new-retail service, 10 at a time, into a
 * swipe-refresh list that loads more at the end. A refresh, a pull and the hide-completed toggle
 * all go through getData(true), which empties the list first; load-more calls getData(false),
 * which appends. A request counter marks which responses still belong to the current list.
 */
package com.valvitor.ccmall.module.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.adapter.NewRetailConsumeBackAdapter;
import com.valvitor.ccmall.newRetail.bean.MyConsumeBackListBean;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.decoration.ListDividerDecoration;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.INewRetailService;

import java.util.ArrayList;

/**
 * The consume and gift money-back list (refund type 1), the first page of
 * MyConsumeBackMoneyActivity; PreferredProductsFragment shows the preferred products (type 2).
 */
public class ConsumeBackFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Refund type sent with every request.
     */
    private static final int TYPE_GIFT = 1;

    private SwipeRefreshLayout mRefreshLayout;
    private ImageView mIvSelect;
    private final ArrayList<MyConsumeBackListBean.DatasBean> mDatas = new ArrayList<>();
    private final NewRetailConsumeBackAdapter mAdapter = new NewRetailConsumeBackAdapter(mDatas);
    private INewRetailService mService;
    /**
     * Sent to the server as 0 or 1; the llSelect toggle flips it and reloads.
     */
    private int mHideCompleted = 0;
    /**
     * Incremented on each refresh. A response carrying an older value is dropped, so a page that
     * was in flight before the list was cleared is not appended to the new one.
     */
    private int mRequestSeq = 0;

    public static ConsumeBackFragment newInstance() {
        return new ConsumeBackFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consume_back, container, false);
        mService = ServiceManager.getInstance().createService(INewRetailService.class);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mIvSelect = view.findViewById(R.id.ivSelect);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext()));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
        // Shown only when the server reports no records at all; see onSuccess.
        mAdapter.setEmptyView(inflater.inflate(R.layout.cmp_no_data, recyclerView, false));
        mRefreshLayout.setOnRefreshListener(this);
        view.findViewById(R.id.llSelect).setOnClickListener(v -> {
            // Flips between 0 and 1, updates the check icon to match, and restarts from page 1
            // because the filtered list is different.
            mHideCompleted = mHideCompleted == 0 ? 1 : 0;
            mIvSelect.setImageResource(mHideCompleted == 1 ? R.mipmap.icon_select_consume : R.mipmap.icon_no_select_consume);
            getData(true);
        });
        getData(true);
        return view;
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    private void getData(boolean isRefresh) {
        if (isRefresh) {
            // Clearing first makes mDatas.size() zero, so the page computed below is 1.
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            mRequestSeq++;
        }
        final int requestSeq = mRequestSeq;
        // The page number is derived from the rows already held: with 20 rows it is 20 / 10 + 1 =
        // 3.
        APIManager.startRequest(mService.newRetailGetRefundMoneyList(mDatas.size() / 10 + 1, 10, TYPE_GIFT, mHideCompleted),
                new BaseRequestListener<MyConsumeBackListBean>(mRefreshLayout) {
                    @Override
                    public void onSuccess(MyConsumeBackListBean result) {
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        mDatas.addAll(result.datas);
                        mAdapter.notifyDataSetChanged();
                        // Fewer than 10 rows means this was the last page, so load-more is ended.
                        // A full page keeps load-more open, even if the next page turns out to be
                        // empty.
                        if (result.datas.size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        // Uses the server's total record count, not the number of rows held.
                        mAdapter.getEmptyView().setVisibility(result.totalRecord == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Lets the adapter show its failed load-more state.
                        mAdapter.loadMoreFail();
                    }
                }, getContext());
    }
}
