package com.valvitor.ccmall.module.user;

import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.HashMap;

/**
 * 注册: a new account from a phone number, its SMS code, a password and an optional invitation
 * code. Back on the login screen the user logs in with it.
 */
public class NewRegisterActivity extends PhoneFormActivity {

    @Override
    protected String getFormTitle() {
        return "注册";
    }

    @Override
    protected String getSubmitText() {
        return "注册";
    }

    @Override
    protected boolean isAskInvitationCode() {
        return true;
    }

    @Override
    protected void send(String phone, String msgCode, String passwordMd5) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("checkNumber", msgCode);
        params.put("password", passwordMd5);
        params.put("invitationCode", mEtInvitationCode.getText().toString().trim());
        addParams(params);
        APIManager.startRequest(mUserService.register(params), new BaseRequestListener<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                onRegistered();
            }
        }, this);
    }

    /**
     * More fields of the new account.
     */
    protected void addParams(HashMap<String, String> params) {
    }

    protected void onRegistered() {
        ToastUtil.success("注册成功");
        finish();
    }
}
