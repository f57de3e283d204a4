/*
 * Fills the base bank picker with the banks returned by bankCNAPS, requested with the logged-in
 * user's phone number and OAuth token, and shows each bank by its bankName.
 */
package com.valvitor.ccmall.module.xysh.activity;

import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.XyshUser;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Bank;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.SessionUtil;

import java.util.List;

/**
 * Picks the bank of a card from the banks the server lists; the picked bank goes back as the
 * result's extra "bank".
 */
public class SelectBankActivity extends BaseSelectBankActivity<Bank> {

    @Override
    protected String getBankName(Bank bank) {
        return bank.bankName;
    }

    @Override
    public void getData(boolean isRefresh) {
        XyshUser user = SessionUtil.getInstance().getXyshUserInfo();
        // With no user in the session the phone number is sent as null; the request still goes
        // out.
        String usrTel = user == null ? null : user.usrTel;
        APIManager.startRequest(ServiceManager.getInstance().createXyshService(XyshService.class)
                        .bankCNAPS(usrTel, SessionUtil.getInstance().getOAuthToken()),
                new BaseRequestListener<List<Bank>>() {
                    @Override
                    public void onSuccess(List<Bank> result) {
                        mAdapter.setNewData(result);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // super.onComplete runs first so the base listener's own completion
                        // handling is kept, then the refresh spinner stops.
                        mRefreshLayout.setRefreshing(false);
                    }
                }, this);
    }
}
