/*
 * Lists recommended clients page by page. getData(true) reloads page 1 on start and on pull, and a
 * scroll listener calls getData(false) for the next page once the last row is visible. mLoading
 * allows one request at a time, and mHasMore stops paging after a short page. A note name changed
 * in ChangeCustomerNoteNameActivity is written into the held rows without a reload.
 */
package com.valvitor.ccmall.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.adapter.FamilyRecommendTopAdapter;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Family;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;

import java.util.Objects;

/**
 * 推荐客户: all the recommended clients, 10 a page, loading the next page at the end of the list.
 * A changed note name (result 908 of ChangeCustomerNoteNameActivity) updates its row.
 */
public class FamilyRecommendActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final int PAGE_SIZE = 10;

    private SwipeRefreshLayout mLayoutRefresh;
    private View mNoDataView;
    private final FamilyRecommendTopAdapter mAdapter = new FamilyRecommendTopAdapter();
    private final IUserService mService = ServiceManager.getInstance().createService(IUserService.class);
    /**
     * True while a request is out; it is cleared only in onComplete.
     */
    private boolean mLoading;
    /**
     * Starts true so the first load-more is allowed; refreshes ignore it.
     */
    private boolean mHasMore = true;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FamilyRecommendActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_recommend);
        setTitle("推荐客户");
        setLeftBlack();
        mLayoutRefresh = findViewById(R.id.layoutRefresh);
        mNoDataView = findViewById(R.id.layoutNodata);
        RecyclerView rvList = findViewById(R.id.rvList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(mAdapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll while the last row is in view, so the guards in getData,
                // not this check, keep requests from piling up.
                if (layoutManager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    getData(false);
                }
            }
        });
        setLayoutRefresh(mLayoutRefresh);
        mLayoutRefresh.setOnRefreshListener(this);
        getData(true);
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    private void getData(final boolean isRefresh) {
        // A refresh asked for while any request is in flight is dropped, not queued.
        if (mLoading || (!isRefresh && !mHasMore)) {
            return;
        }
        mLoading = true;
        // With 30 rows the next page is 30 / 10 + 1 = 4; a refresh always asks for page 1.
        int page = isRefresh ? 1 : mAdapter.getItemCount() / PAGE_SIZE + 1;
        APIManager.startRequest(mService.getAwardClientList(page, PAGE_SIZE), new BaseRequestListener<Family>(mLayoutRefresh) {
            @Override
            public void onSuccess(Family result) {
                if (isRefresh) {
                    mAdapter.setDatas(result.datas);
                } else {
                    mAdapter.addDatas(result.datas);
                }
                // A null page or one under 10 rows ends paging until the next refresh.
                mHasMore = result.datas != null && result.datas.size() >= PAGE_SIZE;
                // Based on all rows held, so an empty later page does not hide the list.
                mNoDataView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onComplete() {
                // Clearing the flag here rather than in onSuccess is what lets the next scroll or
                // pull start a request.
                super.onComplete();
                mLoading = false;
            }
        }, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a saved name that comes back with its extras counts; cancelling the editor changes
        // nothing.
        if (requestCode == ChangeCustomerNoteNameActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String memberId = data.getStringExtra("memberId");
            // Every row with the same memberId is updated. The whole list is redrawn because the
            // row index is not known.
            for (Family.DatasEntity item : mAdapter.getDatas()) {
                if (Objects.equals(item.memberId, memberId)) {
                    item.noteName = data.getStringExtra("noteName");
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
