/*
 * Collects a real-name audit. On open, getAuth fetches the member's audit record and shows its
 * checkRemark. The code button passes the phone field to PhoneFormActivity.sendMsgCode. submit
 * checks the fields in screen order, stops at the first problem, then sends submitAudit and closes
 * on success.
 */
package com.valvitor.ccmall.module.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.model.AuthModel;
import com.valvitor.ccmall.module.user.PhoneFormActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

/**
 * 实名认证: the real name, ID number and phone (checked by an SMS code) go to the server for
 * audit. A pending audit's remark is shown on top.
 */
public class AuthPhoneActivity extends BaseActivity {
    private EditText mEtName;
    private EditText mEtIdCard;
    private EditText mEtPhone;
    private EditText mEtMsgCode;
    private TextView mTvGetMsg;
    /**
     * Created with the activity object, before onCreate runs, and used by both the remark request
     * and submit.
     */
    private final IUserService mUserService = ServiceManager.getInstance().createService(IUserService.class);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_phone);
        setTitle("实名认证");
        setLeftBlack();
        mEtName = findViewById(R.id.etAuthName);
        mEtIdCard = findViewById(R.id.etAuthIdCard);
        mEtPhone = findViewById(R.id.etPhone);
        mEtMsgCode = findViewById(R.id.etMsgCode);
        mTvGetMsg = findViewById(R.id.tvGetMsg);
        TextView tvRemark = findViewById(R.id.tvAuthRemark);
        // The field and the button are passed rather than the number, so the number is whatever is
        // typed at the moment of the tap.
        mTvGetMsg.setOnClickListener(v -> PhoneFormActivity.sendMsgCode(this, mEtPhone, mTvGetMsg));
        findViewById(R.id.tvSubmit).setOnClickListener(v -> submit());
        // onError is empty, so a failed remark fetch is silent and the remark view keeps what the
        // layout gave it.
        APIManager.startRequest(mUserService.getAuth(), new BaseRequestListener<AuthModel>() {
            @Override
            public void onSuccess(AuthModel result) {
                // Any level may be missing, and the remark is set only when there is text to show.
                if (result != null && result.memberAuthBean != null && !TextUtils.isEmpty(result.memberAuthBean.checkRemark)) {
                    tvRemark.setText(result.memberAuthBean.checkRemark);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }, this);
    }

    private void submit() {
        String name = mEtName.getText().toString().trim();
        String idCard = mEtIdCard.getText().toString().trim();
        String msgCode = mEtMsgCode.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.error("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.error("请输入身份证号");
            return;
        }
        // On a false answer this method just stops; unlike the other checks, it shows no toast of
        // its own.
        if (!UiUtils.checkETPhone(mEtPhone)) {
            return;
        }
        if (TextUtils.isEmpty(msgCode)) {
            ToastUtil.error("请输入验证码");
            return;
        }
        // The phone is read again from the field that was just checked, and the nulls are
        // arguments this screen does not fill.
        APIManager.startRequest(mUserService.submitAudit(name, idCard, null, null, mEtPhone.getText().toString().trim(), null, msgCode),
                new BaseRequestListener<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.success("已提交审核");
                        // Closes on success, so the screen is not left open to submit the same
                        // audit twice.
                        finish();
                    }
                }, this);
    }
}
