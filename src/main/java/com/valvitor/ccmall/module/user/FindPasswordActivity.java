/*
 * Gives the phone form its title and button text, and sends the phone, SMS code and new password
 * to checkUserInfo. The screen closes after a success.
 */
package com.valvitor.ccmall.module.user;

import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

/**
 * 找回密码: the SMS code sent to the account's phone sets a new login password.
 */
public class FindPasswordActivity extends PhoneFormActivity {

    @Override
    protected String getFormTitle() {
        return "找回密码";
    }

    @Override
    protected String getSubmitText() {
        return "确定";
    }

    @Override
    protected void send(String phone, String msgCode, String passwordMd5) {
        APIManager.startRequest(mUserService.checkUserInfo(phone, msgCode, passwordMd5), new BaseRequestListener<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.success("密码已重置");
                finish();
            }
        }, this);
    }
}
