package com.valvitor.ccmall.module.xysh.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.ReceiptSupportBankEntity;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The banks a receipt channel supports, with their limits: type 1 for pay cards, 2 for receipt
 * cards.
 */
public class ReceiptSupportBanksFragment extends BaseListFragment {
    private static final String ARG_TYPE = "type";
    private static final String ARG_CHANNEL_ID = "channelId";

    private final XyshService mService = ServiceManager.getInstance().createService2(XyshService.class);
    private final BankAdapter mAdapter = new BankAdapter();

    public static ReceiptSupportBanksFragment newInstance(int type, String channelId) {
        ReceiptSupportBanksFragment fragment = new ReceiptSupportBanksFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_CHANNEL_ID, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    public boolean isShowListDivider() {
        return true;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        APIManager.startRequest(mService.getSupportBank(SessionUtil.getInstance().getOAuthToken(),
                getArguments().getString(ARG_CHANNEL_ID), String.valueOf(getArguments().getInt(ARG_TYPE))),
                new Observer<XYSHCommonResult<List<ReceiptSupportBankEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(XYSHCommonResult<List<ReceiptSupportBankEntity>> result) {
                        if (!isAdded()) {
                            return;
                        }
                        if (result.success) {
                            mAdapter.setNewData(result.data == null ? new ArrayList<>() : result.data);
                        } else {
                            ToastUtil.error(result.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAdded()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isAdded()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    static class BankAdapter extends BaseQuickAdapter<ReceiptSupportBankEntity, BaseViewHolder> {
        BankAdapter() {
            super(R.layout.item_receipt_support_bank, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ReceiptSupportBankEntity item) {
            helper.setImageResource(R.id.ivBankIcon, BankUtils.getBankIconByName(item.bankName));
            helper.setText(R.id.tvBankName, item.bankName);
            helper.setText(R.id.tvLimit, String.format("单笔限额%.0f元，单日限额%.0f元", item.singleLimit, item.dayLimit));
        }
    }
}
