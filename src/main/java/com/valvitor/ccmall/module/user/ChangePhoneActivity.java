/*
 * Fills in the phone form's title and button text, and sends the new phone, SMS code and password
 * to editPhone. The screen closes after a success.
 */
package com.valvitor.ccmall.module.user;

import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

/**
 * 更换手机号: the new phone, the SMS code sent to it and the login password.
 */
public class ChangePhoneActivity extends PhoneFormActivity {

    @Override
    protected String getFormTitle() {
        return "更换手机号";
    }

    @Override
    protected String getSubmitText() {
        return "确定";
    }

    @Override
    protected void send(String phone, String msgCode, String passwordMd5) {
        APIManager.startRequest(mUserService.editPhone(phone, msgCode, passwordMd5), new BaseRequestListener<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.success("手机号已更换");
                finish();
            }
        }, this);
    }
}
