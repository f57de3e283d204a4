/*
 * Shows the screen where the user confirms exchanging an amount of CCV, passed in as the "amount"
 * Intent extra, by entering an SMS code and a pay password. The SMS button sends a code to the
 * logged-in phone and then counts down 60 seconds before it can be pressed again. The two text
 * watchers keep the confirm button enabled only while both fields hold non-blank text. Confirming
 * first asks the user service whether a pay password exists. If one does, the password is
 * Base64-encoded and sent with the code and amount to transCcvToPoint, and the success screen
 * opens when that succeeds; if not, a dialog offers to set one. The activity stays registered on
 * EventBus until it is destroyed, so that a CCVTransferCCMSuccessEvent with action 0 closes it.
 */
package com.valvitor.ccmall.module.ccv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.blockchain.transferout.SimpleTextWatcher;
import com.valvitor.ccmall.module.ccv.event.CCVTransferCCMSuccessEvent;
import com.valvitor.ccmall.module.user.SetPayPasswordActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.HasPasswordModel;
import com.valvitor.ccmall.shared.component.CaptchaBtn;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IBlockChain;
import com.valvitor.ccmall.shared.service.contract.ICCVService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CCVExchangePwdActivity extends BaseActivity {
    /**
     * Read from the session in onCreate; used both as the displayed number and as the target of
     * the SMS code request.
     */
    String phone;
    /**
     * Created by a field initializer at construction, unlike blockChain and mICCVService, which
     * are only set in onCreate.
     */
    IUserService service = ServiceManager.getInstance().createService(IUserService.class);
    IBlockChain blockChain;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.captchaEt)
    EditText captchaEt;
    @BindView(R.id.captchaBtn)
    CaptchaBtn captchaBtn;
    @BindView(R.id.layoutCode)
    LinearLayout layoutCode;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.layoutLoginPwd)
    LinearLayout layoutLoginPwd;
    @BindView(R.id.confirmBtn)
    TextView confirmBtn;
    /**
     * Passed to transCcvToPoint exactly as received; it is null if the caller did not put the
     * "amount" extra.
     */
    String amount;

    /**
     * Holds at most one live countdown; startTimer and onDestroy cancel it before it is replaced
     * or left behind.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccv_exchange_pwd);
        ButterKnife.bind(this);
        setTitle("CCV兑换CCM算力");
        setLeftBlack();

        // Both services must be created here, before any click handler can run, because
        // getAuthCode and confirmPay use them directly.
        blockChain = ServiceManager.getInstance().createService(IBlockChain.class);
        mICCVService = ServiceManager.getInstance().createService(ICCVService.class);
        // Requires a logged-in user; a null login user would throw here and stop the screen from
        // opening.
        phone = SessionUtil.getInstance().getLoginUser().phone;
        phoneTv.setText(phone);

        amount = getIntent().getStringExtra("amount");

        // Both watchers recompute the confirm button state after every edit. Until the first edit,
        // the button keeps whatever enabled state the layout gives it.
        captchaEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateCommitBtnState();
            }
        });
        passwordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateCommitBtnState();
            }
        });
        // greenrobot EventBus throws if the same subscriber is registered twice, so the check
        // keeps a repeated registration from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.captchaBtn, R.id.confirmBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.captchaBtn:
                getAuthCode();
                break;
            case R.id.confirmBtn:
                confirmPay();
                break;
        }
    }

    /**
     * The loading indicator is hidden in onComplete, so it is cleared whether the request succeeds
     * or fails. The countdown only starts on success, so a failed send leaves the button usable.
     */
    private void getAuthCode() {
        ToastUtil.showLoading(this);
        APIManager.startRequest(blockChain.sendTransCode(phone), new BaseRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // Skips the view updates when the response arrives after the activity has begun
                // closing.
                if (isFinishing()) {
                    return;
                }
                // Stays disabled until the timer's onFinish enables it again, which blocks a
                // second code request during the 60 seconds.
                captchaBtn.setEnabled(false);
                captchaBtn.setHint("短信验证码");
                // start timer
                startTimer();
            }

            @Override
            public void onComplete() {
                ToastUtil.hideLoading();
            }
        }, this);
    }

    private void startTimer() {
        // Cancelling first stops an older countdown from writing over the label of the new one.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: for example, 59950 ms remaining shows as
                // 59, so the label reads "重新发送(59)".
                long time = millisUntilFinished / 1000;
                captchaBtn.setText("重新发送(" + time + ")");
            }

            @Override
            public void onFinish() {
                captchaBtn.setText("重新发送");
                captchaBtn.setEnabled(true);
            }
        };
        timer.start();
    }

    private void updateCommitBtnState() {
        // Trimming means whitespace-only input counts as empty; a code of "  " keeps the button
        // disabled.
        boolean isAvailable = !TextUtils.isEmpty(captchaEt.getText().toString().trim())
                && !TextUtils.isEmpty(passwordEt.getText().toString().trim());
        if (isAvailable) {
            confirmBtn.setEnabled(true);
        } else {
            confirmBtn.setEnabled(false);
        }
    }


    private ICCVService mICCVService;

    private void confirmPay() {
        APIManager.startRequest(service.hasPayPwd(), new BaseRequestListener<HasPasswordModel>(this) {
            @Override
            public void onSuccess(HasPasswordModel model) {
                super.onSuccess(model);
                if (model.status) {
                    String verifyCode = captchaEt.getText().toString().trim();
                    // getBytes() uses the platform default charset, and NO_WRAP keeps line breaks
                    // out of the output. For example, "123456" is sent as "MTIzNDU2".
                    String payPwd = Base64.encodeToString(passwordEt.getText().toString().trim().getBytes(), Base64.NO_WRAP);

                    // This activity is not finished on success; it closes only when the success
                    // screen is destroyed and posts the event.
                    APIManager.startRequest(mICCVService.transCcvToPoint(amount, verifyCode, payPwd), new BaseRequestListener<Object>(CCVExchangePwdActivity.this) {
                        @Override
                        public void onSuccess(Object result) {
                            CCVExchangeSuccessActivity.start(CCVExchangePwdActivity.this);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();

                        }
                    }, CCVExchangePwdActivity.this);

                } else {
                    // Reached when the server reports no pay password, so the exchange request is
                    // never sent.
                    showNoPayPwdDialog(CCVExchangePwdActivity.this);
                }
            }
        }, this);
    }

    /**
     * Confirming dismisses the dialog, then opens the set-password screen from the given activity.
     */
    private static void showNoPayPwdDialog(Activity activity) {
        final WJDialog dialog = new WJDialog(activity);
        dialog.show();
        dialog.setTitle("温馨提示");
        dialog.setContentText("您的账号尚未设置支付密码，请先设置支付密码");
        dialog.setCancelText("取消");
        dialog.setConfirmText("设置支付密码");
        dialog.setConfirmTextColor(R.color.btn_ccm_tab_color);
        dialog.setOnConfirmListener(v -> {
            dialog.dismiss();
            SetPayPasswordActivity.start(activity);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching captchaBtn after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(CCVTransferCCMSuccessEvent event) {
        // Only action 0 closes this screen; events with any other action are ignored.
        if (event.getAction() == 0) {
            finish();
        }
    }

    /**
     * The amount string goes in under the same "amount" key that onCreate reads back.
     */
    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, CCVExchangePwdActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }
}
