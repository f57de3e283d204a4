/*
 * Shows a product's comments in one of two modes, chosen by whether an "orderCode" extra is
 * present. Each override branches on that one field: the title, the adapter constructor, load-more
 * and the request. Without it, getData pages through all comments 15 at a time through
 * PagedListListener; with it, one unpaged request fetches my comment on that order's product and
 * replaces the list.
 */
package com.valvitor.ccmall.module.product;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.module.home.PagedListListener;
import com.valvitor.ccmall.module.product.adapter.ProductCommentAdapter;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.ProductComment;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IProductService;

import java.util.ArrayList;
import java.util.List;

/**
 * All the comments of a product (extras "id", "name", "img"), paged. With "orderCode" it shows
 * my own comment on the product of that order instead, which I may delete.
 */
public class ProductCommentListActivity extends BaseListActivity {
    private static final int PAGE_SIZE = 15;
    private String mProductId;
    private String mOrderCode;
    private ProductCommentAdapter mAdapter;

    @Override
    public void getIntentData() {
        mProductId = getIntent().getStringExtra("id");
        mOrderCode = getIntent().getStringExtra("orderCode");
        // In my-comment mode the adapter also gets the order code and product id, for the actions
        // on my own comment.
        mAdapter = mOrderCode == null ? new ProductCommentAdapter(new ArrayList<>())
                : new ProductCommentAdapter(new ArrayList<>(), mOrderCode, mProductId);
    }

    @Override
    public String getTitleStr() {
        return mOrderCode == null ? "商品评价" : "我的评价";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public boolean isShowListDivider() {
        return true;
    }

    @Override
    public boolean isLoadMore() {
        // Load-more is off in my-comment mode because that request returns everything at once.
        return mOrderCode == null;
    }

    @Override
    public void getData(boolean isRefresh) {
        IProductService service = ServiceManager.getInstance().createService(IProductService.class);
        if (mOrderCode != null) {
            APIManager.startRequest(service.getMyProductComment(mProductId, mOrderCode),
                    new BaseRequestListener<List<ProductComment>>(mRefreshLayout) {
                        @Override
                        public void onSuccess(List<ProductComment> result) {
                            // setNewData replaces the list, so a refresh does not append the same
                            // comment again.
                            mAdapter.setNewData(result);
                        }
                    }, this);
            // Returning here keeps the paged all-comments request from being sent too.
            return;
        }
        APIManager.startRequest(service.getProductComment(mProductId, mCurrentPage, PAGE_SIZE),
                new PagedListListener<>(mAdapter, mRefreshLayout, isRefresh, mCurrentPage, PAGE_SIZE), this);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
