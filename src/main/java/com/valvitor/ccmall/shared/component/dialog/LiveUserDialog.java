/*
 * Fills the inherited paged list with the room's audience. requestPage asks the live service for
 * one page of viewers, and onFirstPage uses a page result to rewrite the title with a count.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.component.adapter.LiveUserAdapter;

import io.reactivex.Observable;

/**
 * Bottom sheet with the whole audience of a live room, 20 a page, more loaded on scrolling down.
 */
public class LiveUserDialog extends LivePagedListDialog<LiveUser> {

    public LiveUserDialog(@NonNull Activity activity, String liveId) {
        super(activity, liveId, "在线观众", new LiveUserAdapter(null));
    }

    @Override
    protected Observable<RequestResult<PaginationEntity<LiveUser, Object>>> requestPage(int page) {
        return mLiveService.getLiveAudienceList(mLiveId, page, PAGE_SIZE);
    }

    @Override
    protected void onFirstPage(PaginationEntity<LiveUser, Object> result) {
        // The title takes the total from the reply, e.g. total 35 shows 在线观众(35).
        mTitleTv.setText(String.format("在线观众(%d)", result.total));
    }
}
