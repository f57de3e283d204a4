/*
 * Shows a paged, pull-to-refresh list of live rooms in one of three modes picked by the type
 * argument: recommended rooms, forecast rooms (status 4) or the logged-in user's own rooms.
 * getData picks the service call for the current mode. Every call carries the shared keyword, page
 * number and page size, and the result goes to a PagedListListener that fills the adapter. search
 * changes the keyword, resets to page 1 and reloads. A tap on a room hands it to LiveManager's
 * password check.
 */
package com.valvitor.ccmall.module.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.home.PagedListListener;
import com.valvitor.ccmall.module.live.LiveManager;
import com.valvitor.ccmall.module.live.adapter.MyHistoryLivesAdapter;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * One page of live rooms: the recommended rooms, the coming ones (status 4) or the user's own,
 * with a keyword search and paging.
 */
public class LiveHomeListFragment extends BaseListFragment {
    /**
     * Values of the type argument; getData treats any value other than mine or forecast the same
     * as TYPE_RECOMMEND.
     */
    public static final int TYPE_RECOMMEND = 0;
    public static final int TYPE_FORECAST = 1;
    public static final int TYPE_MINE = 2;
    private static final int PAGE_SIZE = 15;
    /**
     * Sent with the forecast request and matched again in the adapter, so both sides agree on
     * which rooms get the forecast label.
     */
    private static final int STATUS_FORECAST = 4;

    View layoutSearch;

    private int mType;
    private String mKeyword;
    private final LiveRoomAdapter mAdapter = new LiveRoomAdapter();
    private final ILiveService mService = ServiceManager.getInstance().createService(ILiveService.class);

    public static LiveHomeListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        LiveHomeListFragment fragment = new LiveHomeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_live_home_list;
    }

    @Override
    public void getIntentData() {
        // With no arguments or no type key the fragment falls back to TYPE_RECOMMEND, so an
        // instance built without newInstance shows recommended rooms.
        mType = getArguments() == null ? TYPE_RECOMMEND : getArguments().getInt("type", TYPE_RECOMMEND);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        Observable<RequestResult<PaginationEntity<LiveRoom, Object>>> observable;
        if (mType == TYPE_MINE) {
            User user = SessionUtil.getInstance().getLoginUser();
            // With no login there is no user id to filter by, so the list is emptied and the
            // spinner stopped without sending a request.
            if (user == null) {
                mAdapter.setNewData(new ArrayList<>());
                mRefreshLayout.setRefreshing(false);
                return;
            }
            // The user's id goes where the other two modes pass null.
            observable = mService.getLiveList(user.id, mKeyword, mCurrentPage, PAGE_SIZE);
        } else if (mType == TYPE_FORECAST) {
            observable = mService.getLiveListWithForecast(null, mKeyword, mCurrentPage, PAGE_SIZE, STATUS_FORECAST);
        } else {
            observable = mService.getLiveList(null, mKeyword, mCurrentPage, PAGE_SIZE);
        }
        // The page number and size are copied into the listener now, so a later change to
        // mCurrentPage does not alter how this response is handled.
        APIManager.startRequest(observable, new PagedListListener<>(mAdapter, mRefreshLayout, isRefresh, mCurrentPage, PAGE_SIZE), getContext());
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The room is looked up by the tapped position in this fragment's own adapter.
        LiveManager.checkRoomPassword(getContext(), mAdapter.getItem(position));
    }

    /**
     * Asks for a keyword and reloads the rooms matching it; an empty keyword shows all.
     */
    public void search() {
        EditText editText = new EditText(getContext());
        editText.setHint("搜索直播");
        // Prefills the current keyword; before any search mKeyword is null, and the field starts
        // empty.
        editText.setText(mKeyword);
        new AlertDialog.Builder(getContext())
                .setTitle("搜索直播")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("搜索", (dialog, which) -> {
                    String keyword = editText.getText().toString().trim();
                    // Blank input clears the filter: "  " trims to "", which becomes null, the
                    // same state the fragment starts in.
                    mKeyword = TextUtils.isEmpty(keyword) ? null : keyword;
                    // Reset before getData so the new keyword is requested from page 1, not from
                    // the last page loaded.
                    mCurrentPage = 1;
                    mRefreshLayout.setRefreshing(true);
                    getData(true);
                })
                .show();
    }

    static class LiveRoomAdapter extends BaseQuickAdapter<LiveRoom, BaseViewHolder> {
        LiveRoomAdapter() {
            super(R.layout.item_live_room, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveRoom item) {
            FrescoUtil.setImage((SimpleDraweeView) helper.getView(R.id.ivLiveImage), item.liveImage);
            helper.setText(R.id.tvLiveTitle, item.title)
                    .setText(R.id.tvLiveNickName, item.nickName)
                    .setText(R.id.tvLiveStatus, item.status == MyHistoryLivesAdapter.STATUS_LIVING ? "直播中"
                            : item.status == STATUS_FORECAST ? "预告"
                            : item.status == MyHistoryLivesAdapter.STATUS_NOT_STARTED ? "未开播" : "回放");
        }
    }
}
