/*
 * Lists the top categories page by page and turns a tap into either a keyword search or a returned
 * selection. getIntentData reads the select-only flag, getData asks ICategoryService for the page
 * held in the inherited mCurrentPage and hands the reply to PagedListListener, and onListItemClick
 * reads the tapped item back from the same mAdapter. mIsOnlySelect stays false unless the argument
 * was found set to true.
 */
package com.valvitor.ccmall.module.category;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.category.adapter.NewCategoryAdapter;
import com.valvitor.ccmall.module.home.PagedListListener;
import com.valvitor.ccmall.module.jkp.newjkp.JKPSearchActivity;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.bean.Category;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ICategoryService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * The top categories, paged. A tap searches the category's goods; with the argument
 * key_is_only_select_classify the tapped category is sent back as Event.selectClassify instead
 * and the screen closes.
 */
public class CategoryFragment extends BaseListFragment {
    /**
     * Read as a boolean from the fragment arguments; a missing key counts as false.
     */
    public static final String KEY_IS_ONLY_SELECT_CLASSIFY = "key_is_only_select_classify";

    /**
     * Only PagedListListener gets this; the request itself sends just the page number.
     */
    private static final int PAGE_SIZE = 10;

    private boolean mIsOnlySelect;
    /**
     * One adapter for the fragment's life: getAdapter shows it and every PagedListListener fills
     * it, so loaded pages land in the list on screen.
     */
    private final NewCategoryAdapter mAdapter = new NewCategoryAdapter(new ArrayList<>());

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_category;
    }

    @Override
    public void getIntentData() {
        // Null arguments also give false, so the fragment works as a plain browser when opened
        // without arguments.
        mIsOnlySelect = getArguments() != null && getArguments().getBoolean(KEY_IS_ONLY_SELECT_CLASSIFY, false);
    }

    @Override
    public void initView() {
        super.initView();
        // Searched from the top of the tree the list sits in; the null check lets a layout without
        // ivCategoryBack go without a back arrow.
        View back = mRecyclerView.getRootView().findViewById(R.id.ivCategoryBack);
        if (back != null) {
            back.setOnClickListener(v -> {
                // getActivity is null once the fragment is detached, so a late tap does nothing.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public boolean isShowListDivider() {
        return true;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        APIManager.startRequest(ServiceManager.getInstance().createService(ICategoryService.class).getTopCategory(mCurrentPage),
                new PagedListListener<>(mAdapter, mRefreshLayout, isRefresh, mCurrentPage, PAGE_SIZE), getContext());
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        Category category = mAdapter.getItem(position);
        // A position outside the adapter's data gives null, and the tap is ignored.
        if (category == null) {
            return;
        }
        if (mIsOnlySelect) {
            // Posted before finish so subscribers get the category while the screen is still
            // closing.
            EventBus.getDefault().post(new EventMessage(Event.selectClassify, category));
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            Intent intent = new Intent(getContext(), JKPSearchActivity.class);
            // Only the name is passed, so the search runs on the text, not on a category id.
            intent.putExtra("keyword", category.name);
            startActivity(intent);
        }
    }
}
