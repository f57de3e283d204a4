/*
 * Lists one kind of store comment from IOrderService.getStoreCommentList, ten per page, inside the
 * BaseListFragment frame. The Page given to newInstance travels in the arguments bundle,
 * getIntentData reads it back, and getData sends its id as the kind together with mCurrentPage.
 * Each answer goes to a PagedListListener built with the adapter, refresh layout, refresh flag,
 * page and size.
 */
package com.valvitor.ccmall.newRetail.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.home.PagedListListener;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.bean.ProductComment;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.util.FrescoUtil;

import java.util.ArrayList;

/**
 * One tab of the store rating screen: the store's comments of one kind, the Page id being the
 * kind (1 good, 2 middle, 3 bad).
 */
public class CommentFragment extends BaseListFragment {
    private static final int PAGE_SIZE = 10;

    private Page mPage;
    private final CommentAdapter mAdapter = new CommentAdapter();

    /**
     * The Page is kept in the arguments rather than only in a field, so it is still there when the
     * system recreates the fragment.
     */
    public static CommentFragment newInstance(Page page) {
        Bundle args = new Bundle();
        args.putSerializable("page", page);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getIntentData() {
        // getData depends on mPage, so this must run before the first load; getArguments is
        // non-null for instances made by newInstance.
        mPage = (Page) getArguments().getSerializable("page");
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
    public void getData(boolean isRefresh) {
        APIManager.startRequest(ServiceManager.getInstance().createService(IOrderService.class)
                        .getStoreCommentList(mPage.id, mCurrentPage, PAGE_SIZE),
                new PagedListListener<>(mAdapter, mRefreshLayout, isRefresh, mCurrentPage, PAGE_SIZE), getContext());
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Binds ProductComment rows into item_product_comment views.
     */
    static class CommentAdapter extends BaseQuickAdapter<ProductComment, BaseViewHolder> {
        CommentAdapter() {
            super(R.layout.item_product_comment, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductComment item) {
            FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivCommentAvatar), item.headImage);
            // The date line joins commentDate and properties with two spaces, a null properties
            // leaving an empty tail; a null or empty reply clears the reply text, otherwise the
            // reply gets the merchant-reply prefix.
            helper.setText(R.id.tvCommentName, item.nickName)
                    .setText(R.id.tvCommentDate, item.commentDate + "  " + (item.properties == null ? "" : item.properties))
                    .setText(R.id.tvCommentContent, item.content)
                    .setText(R.id.tvCommentReply, item.reply == null || item.reply.isEmpty() ? "" : "商家回复：" + item.reply);
        }
    }
}
