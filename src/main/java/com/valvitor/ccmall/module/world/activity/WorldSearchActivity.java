/*
 * Searches global-purchase goods by keyword, 20 a page, and lists the results in a RecyclerView. A
 * search from the button or the keyboard stores the trimmed keyword and turns on pull-to-refresh.
 * Refresh and load-more both go through search, which tracks the current page in mPage and fills
 * the mData list that the adapter shares. A page shorter than PAGE_SIZE ends load-more, and
 * tapping a row opens that product's detail screen.
 */
package com.valvitor.ccmall.module.world.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.world.IWorldService;
import com.valvitor.ccmall.module.world.adapter.WorldSearchAdapter;
import com.valvitor.ccmall.module.world.entity.CatgoryItemEntity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Global-purchase goods search: the goods whose name holds the keyword, 20 a page; a row opens
 * the product.
 */
public class WorldSearchActivity extends BaseActivity {
    /**
     * A result page with fewer items than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    private EditText mKeywordEt;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * The same list object is handed to the adapter, so search edits it in place and then notifies
     * the adapter instead of replacing it.
     */
    private final List<CatgoryItemEntity> mData = new ArrayList<>();
    private final WorldSearchAdapter mAdapter = new WorldSearchAdapter(mData);
    private final IWorldService mService = ServiceManager.getInstance().createService(IWorldService.class);
    /**
     * Set only by onSearch after the non-empty check, so refresh and load-more reuse the last
     * submitted keyword even if the text box has changed since.
     */
    private String mKeyword = "";
    private int mPage = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WorldSearchActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_search);
        mKeywordEt = findViewById(R.id.keywordEt);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        setLayoutRefresh(mRefreshLayout);
        // Pull-to-refresh stays off until a keyword has been submitted, so no search can run
        // before one exists.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(() -> search(true));
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                WorldProductDetailActivity.start(this, mData.get(position).itemId));
        mAdapter.setOnLoadMoreListener(() -> search(false), recyclerView);
        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
        findViewById(R.id.tvSearch).setOnClickListener(v -> onSearch());
        mKeywordEt.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both the IME search action and a hardware Enter key. A key press arrives as
            // a down event and then an up event, so only the down event, or the null event the IME
            // sends, starts a search. True is returned for both so that the event is consumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    onSearch();
                }
                return true;
            }
            return false;
        });
    }

    private void onSearch() {
        String keyword = mKeywordEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.error("请输入关键词");
            return;
        }
        mKeyword = keyword;
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setRefreshing(true);
        search(true);
    }

    private void search(boolean isRefresh) {
        // A refresh restarts at page 1, and load-more moves on one page, e.g. from 2 to 3. onError
        // moves the page back if a load-more request fails.
        mPage = isRefresh ? 1 : mPage + 1;
        APIManager.startRequest(mService.searchGoods(mKeyword, mPage, PAGE_SIZE),
                new BaseRequestListener<PaginationEntity<CatgoryItemEntity, Object>>(mRefreshLayout) {
                    @Override
                    public void onSuccess(PaginationEntity<CatgoryItemEntity, Object> result) {
                        if (isRefresh) {
                            mData.clear();
                            // The empty view is set only after the first answer arrives, so the
                            // list is not reported as empty before anything has been searched.
                            mAdapter.setEmptyView(new NoData(WorldSearchActivity.this));
                        }
                        mData.addAll(result.list);
                        mAdapter.notifyDataSetChanged();
                        // For example, a page of 20 items leaves load-more on, while a page of 7
                        // items ends it.
                        if (result.list.size() < PAGE_SIZE) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isRefresh) {
                            mPage--;
                        }
                        mAdapter.loadMoreFail();
                    }
                }, this);
    }
}
