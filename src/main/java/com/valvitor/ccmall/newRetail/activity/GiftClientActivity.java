/*
 * Pages the user's client list from IUserService into GiftClientAdapter inside the
 * BaseListActivity frame, which calls getData with its own mCurrentPage and a refresh flag. A
 * refresh replaces the rows, a later page appends them, and a page shorter than PAGE_SIZE ends
 * loading more. onActivityResult patches the matching loaded row in place from the returned extras
 * rather than loading the page again.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.module.user.ChangeCustomerNoteNameActivity;
import com.valvitor.ccmall.newRetail.adapter.GiftClientAdapter;
import com.valvitor.ccmall.newRetail.bean.ClientBeanList;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包客户: the user's clients, a page at a time, each with its note name, its order and a chat.
 * A note name changed on ChangeCustomerNoteNameActivity shows in its row on return.
 */
public class GiftClientActivity extends BaseListActivity {
    /**
     * Rows asked per page; a page returning fewer than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    private final GiftClientAdapter mAdapter = new GiftClientAdapter(new ArrayList<>());

    @Override
    public String getTitleStr() {
        return "礼包客户";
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
    public void getData(final boolean isRefresh) {
        // mCurrentPage comes from BaseListActivity; page and size are sent as strings and the
        // third argument as null.
        APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class)
                        .getClientList(String.valueOf(mCurrentPage), String.valueOf(PAGE_SIZE), null),
                new BaseRequestListener<ClientBeanList>(mRefreshLayout) {
                    @Override
                    public void onSuccess(ClientBeanList result) {
                        // A missing datas list is treated as empty, so the size check below still
                        // runs and a refresh clears the list.
                        List<ClientBeanList.ClientBean> rows = result.datas == null ? new ArrayList<>() : result.datas;
                        if (isRefresh) {
                            mAdapter.setNewData(rows);
                        } else {
                            mAdapter.addData(rows);
                        }
                        // Example: with PAGE_SIZE 10, a page of 7 rows calls loadMoreEnd and no
                        // further page is asked; exactly 10 rows keeps load-more open, and if the
                        // next page then has 0 rows it ends there.
                        if (rows.size() < PAGE_SIZE) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Marks the load-more footer as failed after the base listener has handled
                        // the error.
                        mAdapter.loadMoreFail();
                    }
                }, this);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the note-name screen that carries data is handled here; other
        // requests are left to the superclass call above.
        if (requestCode == ChangeCustomerNoteNameActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String memberId = data.getStringExtra("memberId");
            // Linear search over the loaded rows; the first row whose memberId equals the returned
            // one (TextUtils.equals, so two nulls match) takes the new noteName and the loop
            // stops.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                ClientBeanList.ClientBean bean = mAdapter.getData().get(i);
                if (TextUtils.equals(bean.memberId, memberId)) {
                    bean.noteName = data.getStringExtra("noteName");
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
