/*
 * Lists the member's exchange tickets page by page and exchanges a not-yet-exchanged ticket when
 * it is tapped. getData creates the service once and loads pages through PagedListListener. A tap
 * calls exchangeTicket and, on success, marks the ticket exchanged in place and rebinds the rows
 * instead of reloading.
 */
package com.valvitor.ccmall.module.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.home.PagedListListener;
import com.valvitor.ccmall.module.message.bean.ExchangeTicket;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IInstantService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;

/**
 * The member's seckill exchange tickets; a tap on an open one exchanges it.
 */
public class ExchangeTicketActivity extends BaseListActivity {
    private static final int PAGE_SIZE = 20;

    private final TicketAdapter mAdapter = new TicketAdapter();
    /**
     * Set only by getData, so onListItemClick needs a load to have run first.
     */
    private IInstantService mService;

    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeTicketActivity.class);
        // A context that is not an Activity has no task to start in, so startActivity needs
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public String getTitleStr() {
        return "秒杀兑换";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        // The service is created lazily and then kept, since the tap handler uses the same
        // instance.
        if (mService == null) {
            mService = ServiceManager.getInstance().createService(IInstantService.class);
        }
        APIManager.startRequest(mService.getExchangeTicketList(mCurrentPage, PAGE_SIZE),
                new PagedListListener<>(mAdapter, mRefreshLayout, isRefresh, mCurrentPage, PAGE_SIZE), this);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        final ExchangeTicket ticket = mAdapter.getItem(position);
        // Only status 0 (not yet exchanged) goes on. An exchanged ticket or a missing item ignores
        // the tap.
        if (ticket == null || ticket.status != 0) {
            return;
        }
        APIManager.startRequest(mService.exchangeTicket(ticket.ticketId), new BaseRequestListener<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.success("兑换成功");
                // Marks the ticket exchanged locally; the rebind then shows "已兑换" and a selected
                // check icon without another request.
                ticket.status = 1;
                mAdapter.notifyDataSetChanged();
            }
        }, this);
    }

    private static class TicketAdapter extends BaseQuickAdapter<ExchangeTicket, BaseViewHolder> {
        TicketAdapter() {
            super(R.layout.shop_item_select_row, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ExchangeTicket item) {
            helper.setText(R.id.tvSelectTitle, item.title);
            // For example, status 0 with orderCode 123 reads "点击兑换  订单号：123". Any other status
            // shows "已兑换".
            helper.setText(R.id.tvSelectDesc, (item.status == 0 ? "点击兑换" : "已兑换") + "  订单号：" + item.orderCode);
            // The selected state of the check icon shows whether the ticket is exchanged (any
            // status but 0).
            helper.getView(R.id.ivSelectCheck).setSelected(item.status != 0);
        }
    }
}
