/*
 * Lists my comments through BaseListActivity. getIntentData sets the new-retail flag and creates
 * the adapter, getAdapter hands that adapter out, and getData loads page mCurrentPage, 15 rows at
 * a time, through PagedListListener. onListItemClick sends the row's three buttons to two screens,
 * and onRestart reloads the list when the user comes back from them.
 */
package com.valvitor.ccmall.module.product;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.home.PagedListListener;
import com.valvitor.ccmall.module.product.adapter.MyCommentAdapter;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.bean.MyCommentModel;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IProductService;

import java.util.ArrayList;

/**
 * My comments: the products of my received orders. Each row comments, shows my comment (where I
 * may delete it) or adds the follow-up. Extra "CLASSIFICATION_TYPE" = "NEWRETAIL_MODE" lists the
 * new-retail orders.
 */
public class MyCommentListActivity extends BaseListActivity {
    private static final int PAGE_SIZE = 15;

    private boolean mIsNewRetail;
    private MyCommentAdapter mAdapter;

    @Override
    public void getIntentData() {
        // Any other value, or no extra at all, means the normal order list.
        mIsNewRetail = "NEWRETAIL_MODE".equals(getIntent().getStringExtra("CLASSIFICATION_TYPE"));
        // The adapter is only created here, so getAdapter returns null until getIntentData has
        // run.
        mAdapter = new MyCommentAdapter(new ArrayList<>(), mIsNewRetail);
    }

    @Override
    public String getTitleStr() {
        return "我的评价";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on return lets a comment just written on the opened screen change the row's
        // buttons.
        initData();
    }

    @Override
    public void getData(boolean isRefresh) {
        // The new-retail mode filters with "onnOrder"; the normal mode sends an empty string.
        APIManager.startRequest(ServiceManager.getInstance().createService(IProductService.class)
                        .getMyCommentList(mCurrentPage, PAGE_SIZE, mIsNewRetail ? "onnOrder" : ""),
                new PagedListListener<>(mAdapter, mRefreshLayout, isRefresh, mCurrentPage, PAGE_SIZE), this);
    }

    /**
     * The row's buttons: comment, read my comment, add the follow-up.
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyCommentModel item = mAdapter.getItem(position);
        int id = view.getId();
        // Taps on other child views, or on a position with no item, do nothing.
        if (item == null || (id != R.id.tvComment && id != R.id.tvReadComment && id != R.id.tvAddComment)) {
            return;
        }
        Intent intent;
        if (id == R.id.tvReadComment) {
            // Passing orderCode switches ProductCommentListActivity to showing only my comment on
            // this order's product.
            intent = new Intent(this, ProductCommentListActivity.class);
            intent.putExtra("id", item.productId);
            intent.putExtra("orderCode", item.orderCode);
        } else {
            intent = new Intent(this, OrderAddCommentActivity.class);
            intent.putExtra("orderCode", item.orderCode);
            intent.putExtra("productId", item.productId);
            intent.putExtra("img", item.productImage);
            intent.putExtra("name", item.skuName);
            // The first comment and the follow-up share one screen; isAdd is true only for the
            // follow-up button.
            intent.putExtra("isAdd", id == R.id.tvAddComment);
        }
        startActivity(intent);
    }
}
