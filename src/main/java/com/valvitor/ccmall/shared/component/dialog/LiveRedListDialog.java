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
import com.valvitor.ccmall.shared.bean.LiveRedEnvelopes;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.component.LiveRedLoadMoreView;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.CommonUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

/**
 * Bottom sheet with the red envelopes sent in a live room: sender, time, amount and how many were
 * taken. Tapping one opens its receivers (LiveRedDetailDialog, with this dialog's type).
 */
public class LiveRedListDialog extends Dialog {

    private static final int PAGE_SIZE = 20;

    private final Activity mActivity;
    private final String mLiveId;
    private final int mType;
    private final LiveUser mLiveUser;
    private final ILiveService mLiveService = ServiceManager.getInstance().createService(ILiveService.class);
    private final RedAdapter mAdapter = new RedAdapter();
    private int mPage = 1;

    /**
     * @param type handed to the detail dialog: 0 for the anchor, 1 for a viewer
     */
    public LiveRedListDialog(@NonNull Activity activity, String liveId, int type, LiveUser liveUser) {
        super(activity, R.style.CmpBottomDialog);
        mActivity = activity;
        mLiveId = liveId;
        mType = type;
        mLiveUser = liveUser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmp_dialog_bottom_list);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        ((TextView) findViewById(R.id.titleTv)).setText("红包记录");
        findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new LiveRedLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> load(mPage + 1), recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveRedEnvelopes red = mAdapter.getItem(position);
            if (red != null) {
                new LiveRedDetailDialog(mActivity, mLiveId, red.redEnvelopesId, mType, mLiveUser).show();
            }
        });
        load(1);
    }

    private void load(int page) {
        APIManager.startRequest(mLiveService.getLiveRedEnvelopesList(mLiveId, page, PAGE_SIZE),
                new BaseRequestListener<PaginationEntity<LiveRedEnvelopes, Object>>() {
                    @Override
                    public void onSuccess(PaginationEntity<LiveRedEnvelopes, Object> result) {
                        mPage = page;
                        if (page == 1) {
                            mAdapter.setNewData(result.list);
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

    private static class RedAdapter extends BaseQuickAdapter<LiveRedEnvelopes, BaseViewHolder> {
        RedAdapter() {
            super(R.layout.cmp_item_live_red_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveRedEnvelopes item) {
            FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivAvatar), item.headImage);
            helper.setText(R.id.tvName, item.nickName)
                    .setText(R.id.tvDate, String.format("%s  已领%s/%s个", item.createDate, item.receiveNum, item.sendNum))
                    .setText(R.id.tvMoney, MoneyUtil.centToYuanStrNoZero(item.sendMoney) + "元");
        }
    }
}
