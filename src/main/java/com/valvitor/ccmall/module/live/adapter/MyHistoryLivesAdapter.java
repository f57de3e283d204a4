/*
 * Binds a live-room row and shows its action buttons according to status and onlineStatus.
 */
package com.valvitor.ccmall.module.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * 我的直播 / 直播预告的列表。按钮随直播状态显示：
 * status 0 未开播、4 预告：开始直播；1 直播中：结束直播；其他为回放：按 onlineStatus 上架或下架。
 * 直播中以外都可删除。按钮的点击交给列表的 item child 点击。
 */
public class MyHistoryLivesAdapter extends BaseQuickAdapter<LiveRoom, BaseViewHolder> {
    public static final int STATUS_NOT_STARTED = 0;
    public static final int STATUS_LIVING = 1;
    public static final int STATUS_FORECAST = 4;

    public MyHistoryLivesAdapter() {
        super(R.layout.item_my_history_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoom item) {
        FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivImage), item.liveImage);
        helper.setText(R.id.tvTitle, item.title);
        helper.setText(R.id.tvTime, item.startTime);
        // The three flags cover every status exactly once: 1 is living, 0 and 4 can start, and any
        // other value is a replay.
        boolean living = item.status == STATUS_LIVING;
        boolean canStart = item.status == STATUS_NOT_STARTED || item.status == STATUS_FORECAST;
        boolean replay = !living && !canStart;
        // Forecast is tested before canStart, so status 4 reads "预告" even though it shares the
        // start button with status 0.
        helper.setText(R.id.tvStatus, living ? "直播中" : item.status == STATUS_FORECAST ? "预告"
                : canStart ? "未开播" : (item.onlineStatus == 1 ? "回放（已上架）" : "回放（已下架）"));
        helper.setGone(R.id.tvStartLive, canStart);
        helper.setGone(R.id.tvEnd, living);
        // A replay shows exactly one of up or down: onlineStatus 1 offers down, and any other
        // value offers up.
        helper.setGone(R.id.tvUp, replay && item.onlineStatus != 1);
        helper.setGone(R.id.tvDown, replay && item.onlineStatus == 1);
        helper.setGone(R.id.tvDel, !living);
        // tvShare gets a listener here but no visibility change.
        helper.addOnClickListener(R.id.tvStartLive, R.id.tvEnd, R.id.tvUp, R.id.tvDown, R.id.tvShare, R.id.tvDel);
    }
}
