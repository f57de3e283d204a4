/*
 * Sets the pay password through the shared phone form. The phone is prefilled from the session,
 * and the password field's hint asks for the pay password. send puts the md5 under payPwd,
 * together with the phone and the SMS code, and calls putPayPwd. The screen closes when that
 * succeeds.
 */
package com.valvitor.ccmall.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.HashMap;

/**
 * 设置支付密码: the SMS code sent to the member's phone sets the pay password.
 */
public class SetPayPasswordActivity extends PhoneFormActivity {

    /**
     * Takes any Context; ProfileActivity opens the screen this way from its pay-password check.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SetPayPasswordActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = SessionUtil.getInstance().getLoginUser();
        if (user != null && user.phone != null) {
            mEtPhone.setText(user.phone);
        }
        // Only the hint changes; the base form's 6-character minimum still applies.
        mEtPassword.setHint("请输入支付密码");
    }

    @Override
    protected String getFormTitle() {
        return "设置支付密码";
    }

    @Override
    protected String getSubmitText() {
        return "确定";
    }

    @Override
    protected void send(String phone, String msgCode, String passwordMd5) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("checkNumber", msgCode);
        // The map is the same as for the login password, except that the md5 goes under payPwd and
        // the request goes to putPayPwd.
        params.put("payPwd", passwordMd5);
        APIManager.startRequest(mUserService.putPayPwd(params), new BaseRequestListener<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.success("支付密码设置成功");
                finish();
            }
        }, this);
    }
}
