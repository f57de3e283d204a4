/*
 * Shows a paged list of refund records fetched with newRetailGetRefundMoneyList, ten per page,
 * with pull-to-refresh, load-more at the end of the list and a toggle that flips the hideCompleted
 * filter. Every load goes through getData: a refresh empties the shared list and raises
 * mRequestSeq, and the next page number comes from how many items are already held. A response is
 * applied only if no refresh has started since its request was sent. The service must be created
 * before the first getData call, which onCreateView does in that order.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.adapter.NewRetailConsumeBackAdapter;
import com.valvitor.ccmall.newRetail.bean.MyConsumeBackListBean;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.decoration.ListDividerDecoration;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.PageManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.INewRetailService;

import java.util.ArrayList;

public class PreferredProductsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private INewRetailService mINewRetailService;

    @BindView(R.id.refreshLayout)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.noDataLayout)
    protected NoData mNoDataLayout;
    @BindView(R.id.ivSelect)
    ImageView ivSelect;

    protected PageManager mPageManager;
    private ArrayList<MyConsumeBackListBean.DatasBean> mDatas = new ArrayList<>();
    /**
     * The adapter holds mDatas itself, so the code edits this list in place and calls
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    protected NewRetailConsumeBackAdapter mNewRetailConsumeBackAdapter = new NewRetailConsumeBackAdapter(mDatas);

    /**
     * Either 0 or 1, flipped by hideSelect and sent as the last argument of every list request.
     */
    int hideCompleted = 0;

    /**
     * Raised on every reload from page 1, so that responses to earlier requests are dropped.
     */
    private int mRequestSeq = 0;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consume_back, container,false);
        ButterKnife.bind(this, view);
        mINewRetailService = ServiceManager.getInstance().createService(INewRetailService.class);
        initView();
        getData(true);
        return view;
    }
    private void initView() {
        mRecyclerView.setAdapter(mNewRetailConsumeBackAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getContext()));
        mNewRetailConsumeBackAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                PreferredProductsFragment.this.getData(false);
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        // onSuccess later switches this empty view's visibility from the response's totalRecord.
        mNewRetailConsumeBackAdapter.setEmptyView((ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.cmp_no_data, mRecyclerView, false));
    }

    @OnClick(R.id.llSelect)
    public void hideSelect(){
        // Flips the filter and swaps the icon to match, then reloads from page 1 so the list holds
        // only rows under the new filter.
        if(hideCompleted==0){
            hideCompleted=1;
            ivSelect.setImageResource(R.mipmap.icon_select_consume);
        }else{
            hideCompleted=0;
            ivSelect.setImageResource(R.mipmap.icon_no_select_consume);
        }
        getData(true);
    }
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
            mNewRetailConsumeBackAdapter.notifyDataSetChanged();
            // Bumping the sequence here makes any request still in flight stale, so its rows are
            // never appended to the freshly cleared list.
            mRequestSeq++;
        }
        final int requestSeq = mRequestSeq;
        // Derives the page from the item count, assuming every earlier page was full: with 20
        // items the request is for page 3, with an empty list for page 1.
        int nextPage = mDatas.size() / 10 + 1;
        APIManager.startRequest(mINewRetailService.newRetailGetRefundMoneyList(nextPage, 10, 2,hideCompleted), new BaseRequestListener<MyConsumeBackListBean>(mRefreshLayout) {
            @Override
            public void onSuccess(MyConsumeBackListBean result) {
                // Drops responses from a request sent before the latest refresh.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                mDatas.addAll(result.datas);
                mNewRetailConsumeBackAdapter.notifyDataSetChanged();
                // A page with fewer than ten rows is taken as the last one: loadMoreEnd stops
                // further load-more calls, while loadMoreComplete allows the next one.
                if (result.datas.size() < 10) {
                    mNewRetailConsumeBackAdapter.loadMoreEnd();
                } else {
                    mNewRetailConsumeBackAdapter.loadMoreComplete();
                }
                // Decides on totalRecord rather than on the list size, so the empty view shows
                // only when the server reports no records at all.
                if (result.totalRecord == 0) {
                    mNewRetailConsumeBackAdapter.getEmptyView().setVisibility(View.VISIBLE);
                } else {
                    mNewRetailConsumeBackAdapter.getEmptyView().setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The null check guards against a callback that arrives after the binding has been
                // cleared.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        }, getContext());
    }

    public static PreferredProductsFragment newInstance() {
        return new PreferredProductsFragment();
    }

    @Override
    public void onRefresh() {
        getData(true);
    }
}
