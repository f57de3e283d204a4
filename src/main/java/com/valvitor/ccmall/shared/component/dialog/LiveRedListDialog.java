/*
 * Plugs red-envelope data into the inherited paged list dialog. The constructor hands the base
 * class the title and a RedAdapter, and requestPage supplies one page of the room's red envelopes.
 * initAdapter adds the load-more view and the tap that opens LiveRedDetailDialog for the tapped
 * envelope.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.LiveRedEnvelopes;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.component.LiveRedLoadMoreView;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import io.reactivex.Observable;

/**
 * Bottom sheet with the red envelopes sent in a live room: sender, time, amount and how many were
 * taken. Tapping one opens its receivers (LiveRedDetailDialog, with this dialog's type).
 */
public class LiveRedListDialog extends LivePagedListDialog<LiveRedEnvelopes> {

    /**
     * Passed on unchanged to every LiveRedDetailDialog this list opens, together with mLiveUser
     * for its header.
     */
    private final int mType;
    private final LiveUser mLiveUser;

    /**
     * @param type handed to the detail dialog: 0 for the anchor, 1 for a viewer
     */
    public LiveRedListDialog(@NonNull Activity activity, String liveId, int type, LiveUser liveUser) {
        super(activity, liveId, "红包记录", new RedAdapter());
        mType = type;
        mLiveUser = liveUser;
    }

    @Override
    protected void initAdapter() {
        mAdapter.setLoadMoreView(new LiveRedLoadMoreView());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem is null-checked, so a tap whose position no longer maps to an item opens
            // nothing.
            LiveRedEnvelopes red = mAdapter.getItem(position);
            if (red != null) {
                new LiveRedDetailDialog(mActivity, mLiveId, red.redEnvelopesId, mType, mLiveUser).show();
            }
        });
    }

    @Override
    protected Observable<RequestResult<PaginationEntity<LiveRedEnvelopes, Object>>> requestPage(int page) {
        // Uses the inherited PAGE_SIZE and room id; only the page number changes between calls.
        return mLiveService.getLiveRedEnvelopesList(mLiveId, page, PAGE_SIZE);
    }

    private static class RedAdapter extends BaseQuickAdapter<LiveRedEnvelopes, BaseViewHolder> {
        RedAdapter() {
            super(R.layout.cmp_item_live_red_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveRedEnvelopes item) {
            FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivAvatar), item.headImage);
            // The row shows the time string exactly as the server sent it, followed by taken over
            // sent; e.g. receiveNum 3 and sendNum 10 give "… 已领3/10个". The sent amount is
            // formatted by MoneyUtil.
            helper.setText(R.id.tvName, item.nickName)
                    .setText(R.id.tvDate, String.format("%s  已领%s/%s个", item.createDate, item.receiveNum, item.sendNum))
                    .setText(R.id.tvMoney, MoneyUtil.centToYuanStrNoZero(item.sendMoney) + "元");
        }
    }
}
