package com.valvitor.ccmall.module.xysh.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.XyshUser;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Bank;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.SessionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the bank of a card from the banks the server lists; the picked bank goes back as the
 * result's extra "bank".
 */
public class SelectBankActivity extends BaseListActivity {
    private final BankAdapter mAdapter = new BankAdapter();

    @Override
    public String getTitleStr() {
        return "选择银行";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public boolean isShowListDivider() {
        return true;
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    public void getData(boolean isRefresh) {
        XyshUser user = SessionUtil.getInstance().getXyshUserInfo();
        String usrTel = user == null ? null : user.usrTel;
        APIManager.startRequest(ServiceManager.getInstance().createService2(XyshService.class)
                        .bankCNAPS(usrTel, SessionUtil.getInstance().getOAuthToken()),
                new BaseRequestListener<List<Bank>>() {
                    @Override
                    public void onSuccess(List<Bank> result) {
                        mAdapter.setNewData(result);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRefreshLayout.setRefreshing(false);
                    }
                }, this);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bank bank = mAdapter.getItem(position);
        if (bank == null) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("bank", bank));
        finish();
    }

    static class BankAdapter extends BaseQuickAdapter<Bank, BaseViewHolder> {
        BankAdapter() {
            super(R.layout.item_p_city, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, Bank item) {
            helper.setText(R.id.name, item.bankName);
        }
    }
}
