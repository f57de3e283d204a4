/*
 * Paged list of the users banned from chatting in the room. The paging comes from
 * LivePagedListDialog, which asks requestPage for each page. initAdapter wires the row's action
 * view to removeBanned. That method asks the live service to lift the ban and removes the row only
 * when the request succeeds.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.component.adapter.LiveUserAdapter;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observable;

/**
 * Bottom sheet with the users banned from chatting in a live room; "解除禁言" lifts a ban and
 * takes the user off the list.
 */
public class LiveBannedListDialog extends LivePagedListDialog<LiveUser> {

    public LiveBannedListDialog(@NonNull Activity activity, String liveId) {
        super(activity, liveId, "禁言列表", new LiveUserAdapter("解除禁言"));
    }

    @Override
    protected void initAdapter() {
        // Child clicks are used so that only a tap on the action view (tvAction) lifts a ban, not
        // a tap anywhere on the row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // getItem can return null for a position outside the data, which is why the null check
            // follows.
            LiveUser user = mAdapter.getItem(position);
            if (user != null && view.getId() == R.id.tvAction) {
                removeBanned(user);
            }
        });
    }

    @Override
    protected Observable<RequestResult<PaginationEntity<LiveUser, Object>>> requestPage(int page) {
        return mLiveService.getLiveBannedList(mLiveId, page, PAGE_SIZE);
    }

    private void removeBanned(LiveUser user) {
        APIManager.startRequest(mLiveService.removeLiveBanned(mLiveId, user.memberId),
                new BaseRequestListener<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.success("已解除禁言");
                        // The row is found again when the response arrives, because the tap
                        // position may be out of date by then, for example after a reload. If the
                        // user is no longer in the data, index is -1 and nothing is removed.
                        int index = mAdapter.getData().indexOf(user);
                        if (index >= 0) {
                            mAdapter.remove(index);
                        }
                    }
                }, mActivity);
    }
}
