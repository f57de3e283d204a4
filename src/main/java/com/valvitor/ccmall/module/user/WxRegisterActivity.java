package com.valvitor.ccmall.module.user;

import android.content.Intent;

import com.valvitor.ccmall.shared.bean.WeChatLoginModel;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.HashMap;

/**
 * A WeChat user without an account (extra "data", the WeChat login answer) registers with a phone
 * number; the account is tied to the WeChat unionid, so the next WeChat login logs in.
 */
public class WxRegisterActivity extends NewRegisterActivity {

    @Override
    protected String getFormTitle() {
        return "绑定手机号";
    }

    @Override
    protected String getSubmitText() {
        return "绑定并注册";
    }

    @Override
    protected void addParams(HashMap<String, String> params) {
        WeChatLoginModel data = (WeChatLoginModel) getIntent().getSerializableExtra("data");
        if (data != null && data.unionid != null) {
            params.put("unionid", data.unionid);
        }
    }

    @Override
    protected void onRegistered() {
        ToastUtil.success("绑定成功");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
