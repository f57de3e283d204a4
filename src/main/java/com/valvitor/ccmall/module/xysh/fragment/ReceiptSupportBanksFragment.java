/*
 * Lists the banks one channel accepts for a given card role, each with icon, name, and single and
 * daily limits. The whole list comes in one request through the shared list base class.
 */
package com.valvitor.ccmall.module.xysh.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.bean.ReceiptSupportBankEntity;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.shared.util.SessionUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The banks a receipt channel supports, with their limits: type 1 for pay cards, 2 for receipt
 * cards.
 */
public class ReceiptSupportBanksFragment extends XyshCommonListFragment<ReceiptSupportBankEntity> {
    private static final String ARG_TYPE = "type";
    private static final String ARG_CHANNEL_ID = "channelId";

    public ReceiptSupportBanksFragment() {
        super(new BankAdapter());
    }

    public static ReceiptSupportBanksFragment newInstance(int type, String channelId) {
        ReceiptSupportBanksFragment fragment = new ReceiptSupportBanksFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Observable<XYSHCommonResult<List<ReceiptSupportBankEntity>>> requestList() {
        // The type int is sent as a string, so type 1 reaches the server as "1", together with the
        // channel id and the session token.
        return mService.getSupportBank(SessionUtil.getInstance().getOAuthToken(),
                getArguments().getString(ARG_CHANNEL_ID), String.valueOf(getArguments().getInt(ARG_TYPE)));
    }

    /**
     * Rows here are for display only; a tap does nothing.
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    static class BankAdapter extends BaseQuickAdapter<ReceiptSupportBankEntity, BaseViewHolder> {
        BankAdapter() {
            super(R.layout.item_receipt_support_bank, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ReceiptSupportBankEntity item) {
            // The icon is looked up from the bank's display name, so the name the server returns
            // decides which icon appears.
            helper.setImageResource(R.id.ivBankIcon, BankUtils.getBankIconByName(item.bankName));
            helper.setText(R.id.tvBankName, item.bankName);
            // %.0f rounds each limit to whole yuan. A singleLimit of 4999.6 and a dayLimit of
            // 20000.0 show as 单笔限额5000元，单日限额20000元.
            helper.setText(R.id.tvLimit, String.format("单笔限额%.0f元，单日限额%.0f元", item.singleLimit, item.dayLimit));
        }
    }
}
