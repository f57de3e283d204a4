package com.valvitor.ccmall.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.CommonUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * Bottom sheet with the whole audience of a live room, 20 a page, more loaded on scrolling down.
 */
public class LiveUserDialog extends Dialog {

    private static final int PAGE_SIZE = 20;

    private final Activity mActivity;
    private final String mLiveId;
    private final ILiveService mLiveService = ServiceManager.getInstance().createService(ILiveService.class);
    private final UserAdapter mAdapter = new UserAdapter();
    private int mPage = 1;
    private TextView mTitleTv;

    public LiveUserDialog(@NonNull Activity activity, String liveId) {
        super(activity, R.style.CmpBottomDialog);
        mActivity = activity;
        mLiveId = liveId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmp_dialog_bottom_list);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        mTitleTv = findViewById(R.id.titleTv);
        mTitleTv.setText("在线观众");
        findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(() -> load(mPage + 1), recyclerView);
        load(1);
    }

    private void load(int page) {
        APIManager.startRequest(mLiveService.getLiveAudienceList(mLiveId, page, PAGE_SIZE),
                new BaseRequestListener<PaginationEntity<LiveUser, Object>>() {
                    @Override
                    public void onSuccess(PaginationEntity<LiveUser, Object> result) {
                        mPage = page;
                        if (page == 1) {
                            mAdapter.setNewData(result.list);
                            mTitleTv.setText(String.format("在线观众(%d)", result.total));
                        } else {
                            mAdapter.addData(result.list);
                        }
                        if (result.page >= result.totalPage) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAdapter.loadMoreFail();
                    }
                }, mActivity);
    }

    private static class UserAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {
        UserAdapter() {
            super(R.layout.cmp_item_live_user);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveUser item) {
            FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivAvatar), item.headImage);
            helper.setText(R.id.tvName, item.nickName)
                    .setGone(R.id.tvAction, false);
        }
    }
}
