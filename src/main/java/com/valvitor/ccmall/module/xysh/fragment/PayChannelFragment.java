/*
 * Loads, through the shared list base class, the channels the server offers for one card number
 * and channel type. Each row shows a channel with its rate and per-transaction fee. A tap on a row
 * passes its position and item to the listener the host set.
 */
package com.valvitor.ccmall.module.xysh.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.bean.ChannelItem;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The pay channels open to a credit card (getAllOnlineChannels), with their rates; a tap hands
 * the channel to the listener.
 */
public class PayChannelFragment extends XyshCommonListFragment<ChannelItem> {
    /**
     * Channels for repayment plans.
     */
    public static final int CHANNEL_TYPE_REPAY = 1;
    /**
     * Channels for quick payments (收款).
     */
    public static final int CHANNEL_TYPE_RECEIPT = 2;

    private static final String ARG_CARD_NO = "creditCardNo";
    private static final String ARG_CHANNEL_TYPE = "channelType";

    public interface OnChannelClickListener {
        void onChannelClick(int index, ChannelItem item);
    }

    private OnChannelClickListener mListener;

    public PayChannelFragment() {
        // The adapter is made here and handed to the base class, which keeps it as mAdapter and
        // fills it on each load.
        super(new ChannelAdapter());
    }

    public static PayChannelFragment newInstance(String creditCardNo, int channelType) {
        PayChannelFragment fragment = new PayChannelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CARD_NO, creditCardNo);
        args.putInt(ARG_CHANNEL_TYPE, channelType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnChannelClickListener(OnChannelClickListener listener) {
        mListener = listener;
    }

    @Override
    protected Observable<XYSHCommonResult<List<ChannelItem>>> requestList() {
        // Called by the base class on each load and refresh, so every refresh sends the same card
        // number and channel type from the arguments again.
        return mService.getAllOnlineChannels(getArguments().getString(ARG_CARD_NO), getArguments().getInt(ARG_CHANNEL_TYPE));
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        ChannelItem item = mAdapter.getItem(position);
        // getItem gives null for a position outside the current data, for example after a refresh
        // replaced the list. The tap is then ignored, just as it is when no listener is set.
        if (item != null && mListener != null) {
            mListener.onChannelClick(position, item);
        }
    }

    static class ChannelAdapter extends BaseQuickAdapter<ChannelItem, BaseViewHolder> {
        ChannelAdapter() {
            super(R.layout.item_pay_channel, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ChannelItem item) {
            helper.setText(R.id.tvChannel, item.channelName);
            // Both numbers are shown with two decimals and %% prints a literal percent sign. A
            // channelRate of 0.6 with a serviceCharge of 1 shows as 费率 0.60% + 1.00元/笔.
            helper.setText(R.id.tvChannelRate, String.format("费率 %.2f%% + %.2f元/笔", item.channelRate, item.serviceCharge));
        }
    }
}
