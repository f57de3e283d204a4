/*
 * Base screen for the account forms that start from a phone number. It inflates one shared layout
 * and wires the SMS button and the submit button. The subclass supplies the title, the button text
 * and whether the invitation field shows. Submit checks the phone, the code and the password
 * length, then passes the trimmed phone, the trimmed code and the md5 of the password to the
 * subclass's send. The static sendMsgCode also works with another screen's own views.
 */
package com.valvitor.ccmall.module.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ICaptchaService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.CountDownRxUtils;
import com.valvitor.ccmall.shared.util.StringUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

/**
 * The form of the account screens that start from a phone number: the phone, the SMS code sent to
 * it, a password and, where the screen asks for one, an invitation code. The subclass sends it.
 */
public abstract class PhoneFormActivity extends BaseActivity {
    protected EditText mEtPhone;
    protected EditText mEtMsgCode;
    protected EditText mEtPassword;
    protected EditText mEtInvitationCode;
    protected TextView mTvGetMsg;
    /**
     * Created in onCreate, so subclasses can use it in send and anywhere after super.onCreate.
     */
    protected IUserService mUserService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_form);
        // getFormTitle and getSubmitText are called here, before any subclass onCreate code runs,
        // so they must not depend on state that code sets.
        setTitle(getFormTitle());
        setLeftBlack();
        mUserService = ServiceManager.getInstance().createService(IUserService.class);
        mEtPhone = findViewById(R.id.etPhone);
        mEtMsgCode = findViewById(R.id.etMsgCode);
        mEtPassword = findViewById(R.id.etPassword);
        mEtInvitationCode = findViewById(R.id.etInvitationCode);
        mTvGetMsg = findViewById(R.id.tvGetMsg);
        // The invitation field is GONE unless the subclass returns true from isAskInvitationCode.
        mEtInvitationCode.setVisibility(isAskInvitationCode() ? View.VISIBLE : View.GONE);
        TextView tvSubmit = findViewById(R.id.tvSubmit);
        tvSubmit.setText(getSubmitText());
        mTvGetMsg.setOnClickListener(v -> sendMsgCode());
        tvSubmit.setOnClickListener(v -> submit());
    }

    protected abstract String getFormTitle();

    protected abstract String getSubmitText();

    /**
     * Defaults to false, which hides the invitation field.
     */
    protected boolean isAskInvitationCode() {
        return false;
    }

    /**
     * Sends the checked form: phone, SMS code and the md5 of the password.
     */
    protected abstract void send(String phone, String msgCode, String passwordMd5);

    private void sendMsgCode() {
        sendMsgCode(this, mEtPhone, mTvGetMsg);
    }

    /**
     * Sends the SMS code to the phone typed in etPhone and counts tvGetMsg down for 60 seconds.
     */
    public static void sendMsgCode(BaseActivity activity, EditText etPhone, TextView tvGetMsg) {
        // UiUtils.checkETPhone decides whether the number is acceptable; when it is not, no
        // request goes out.
        if (!UiUtils.checkETPhone(etPhone)) {
            return;
        }
        APIManager.startRequest(ServiceManager.getInstance().createService(ICaptchaService.class)
                .getCaptchaForRegister(etPhone.getText().toString()), new BaseRequestListener<Object>(activity) {
            @Override
            public void onSuccess(Object data) {
                // The 60-second countdown starts only after the server accepts the request, so a
                // failed send leaves the button as it was.
                CountDownRxUtils.textViewCountDown(tvGetMsg, 60, "获取验证码");
            }
        }, activity);
    }

    private void submit() {
        if (!UiUtils.checkETPhone(mEtPhone)) {
            return;
        }
        // The code is trimmed but the password is not, so spaces count toward the 6-character
        // minimum.
        String msgCode = mEtMsgCode.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(msgCode)) {
            ToastUtil.error("请输入验证码");
            return;
        }
        if (password.length() < 6) {
            ToastUtil.error("请输入至少6位密码");
            return;
        }
        // Only the md5 of the password is passed on, never the typed text.
        send(mEtPhone.getText().toString().trim(), msgCode, StringUtil.md5(password));
    }
}
