/*
 * Confirms an outgoing CCV transfer: it shows the receiver address and amount passed in through
 * start, masks the logged-in user's phone, lets the user request an SMS code, and then submits the
 * transfer with that code and a pay password. Submitting first asks the user service whether a pay
 * password exists. Only when the reported status is true does it call transferCcv; otherwise it
 * shows a dialog that leads to SetPayPasswordActivity. On success it opens
 * CommitCCVSuccessActivity, posts TransferOutSuccess on EventBus and finishes. The countdown timer
 * is shared between startTimer and onDestroy, which cancels it.
 */
package com.valvitor.ccmall.module.ccv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.StringUtils;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.blockchain.events.TransferOutSuccess;
import com.valvitor.ccmall.module.blockchain.transferout.SimpleTextWatcher;
import com.valvitor.ccmall.module.blockchain.utils.BlockChainUtil;
import com.valvitor.ccmall.module.user.SetPayPasswordActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.HasPasswordModel;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IBlockChain;
import com.valvitor.ccmall.shared.service.contract.ICCVService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ConfirmCCVActivity extends BaseActivity {

    /**
     * Login phone read in onCreate; it feeds both the masked label and the sendTransCode request.
     */
    String phone;

    /**
     * Filled from the launching Intent's extras, using the keys that start writes; transferCoin
     * falls back to 0 when its extra is absent.
     */
    String toAddress;
    double transferCoin;

    @BindView(R.id.et_receiver_address)
    EditText etReceiverAddress;
    @BindView(R.id.et_transfer_coin)
    EditText etTransferCoin;
    @BindView(R.id.et_authcode)
    EditText etAuthcode;
    @BindView(R.id.tv_get_authcode)
    TextView tvGetAuthcode;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * At most one countdown runs: startTimer cancels any earlier timer before making a new one,
     * and onDestroy cancels the last one.
     */
    CountDownTimer timer;

    IBlockChain blockChain;
    IUserService service;
    ICCVService mICCVService;

    /**
     * The user service is created at construction, before onCreate runs; the block-chain and CCV
     * services are created later, in onCreate.
     */
    public ConfirmCCVActivity() {
        service = ServiceManager.getInstance().createService(IUserService.class);
    }

    private void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // Counts down 60 seconds in 1-second ticks, showing whole seconds left; for example, 42500
        // ms left shows 42 because integer division drops the fraction. The button is re-enabled
        // only in onFinish, after getAuthCode disabled it.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                tvGetAuthcode.setText("重新发送(" + second + ")");
            }

            @Override
            public void onFinish() {
                tvGetAuthcode.setText("重新发送");
                tvGetAuthcode.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_out_ccv_confirm);
        ButterKnife.bind(this);

        phone = SessionUtil.getInstance().getLoginUser().phone;
        // Mask the middle digits of the phone number
        String phoneReplaceStr = "无效手机号";
        try {
            // Keeps the first 3 and last 4 characters of an 11-digit number, so 12345678901
            // becomes 123****8901; a null phone or one shorter than 11 characters throws and
            // leaves the fallback text.
            phoneReplaceStr = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        } catch (Exception e) {
        }

        tvPhone.setText(phoneReplaceStr);

        Intent data = getIntent();
        toAddress = data.getStringExtra("toAddress");
        transferCoin = data.getDoubleExtra("transferCoin", 0);

        etReceiverAddress.setText(toAddress);
        // The field holds the formatted amount, and transaction sends this displayed text rather
        // than the transferCoin double.
        etTransferCoin.setText(BlockChainUtil.formatCCVCoin(transferCoin));

        blockChain = ServiceManager.getInstance().createService(IBlockChain.class);
        mICCVService = ServiceManager.getInstance().createService(ICCVService.class);


        setTitle("确认转出");
        setLeftBlack();

        // Commit is enabled whenever the code field has any character, spaces included, although
        // transaction trims the code before sending it.
        etAuthcode.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                tvCommit.setEnabled(code.length() > 0);
            }
        });
    }

    /**
     * Both bound views land here, and the view id decides between submitting and requesting a
     * code.
     */
    @OnClick({R.id.tv_commit, R.id.tv_get_authcode})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_commit) {
            transaction();
        } else if (viewId == R.id.tv_get_authcode) {
            getAuthCode();
        }
    }

    /**
     * The loading indicator is hidden in onComplete. Only on success is the button disabled and
     * the countdown started, and the isFinishing check skips that UI work when the screen is
     * closing.
     */
    private void getAuthCode() {
        ToastUtil.showLoading(this);
        APIManager.startRequest(blockChain.sendTransCode(phone), new BaseRequestListener<Object>() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (isFinishing()) return;
                tvGetAuthcode.setEnabled(false);
                etAuthcode.setHint("短信验证码");
                startTimer();
            }

            @Override
            public void onComplete() {
                ToastUtil.hideLoading();
            }
        }, this);
    }

    /**
     * All three inputs are read and trimmed before any request, so edits made while requests are
     * in flight do not change what is sent.
     */
    private void transaction() {
        String etTransferCoinStr = etTransferCoin.getText().toString().trim();
        String authCode = etAuthcode.getText().toString().trim();
        String payPassword = etPassword.getText().toString().trim();

        // An empty pay password stops here with a toast and no network call; the code is not
        // checked here and relies on the commit button's enabled state.
        if (StringUtils.isEmpty(payPassword)) {
            ToastUtil.error("请输入支付密码");
            return;
        }

        // Two chained requests: the transfer is sent only from inside the success callback of the
        // pay-password check.
        APIManager.startRequest(service.hasPayPwd(),
                new BaseRequestListener<HasPasswordModel>(this) {
                    @Override
                    public void onSuccess(HasPasswordModel model) {
                        super.onSuccess(model);
                        if (model.status) {
                            // The password bytes use the platform default charset, and NO_WRAP
                            // keeps line breaks out of the encoded text.
                            String encodePayPassword = Base64.encodeToString(payPassword.getBytes(), Base64.NO_WRAP);
                            ToastUtil.showLoading(ConfirmCCVActivity.this);
                            APIManager.startRequest(mICCVService.transferCcv(toAddress,etTransferCoinStr,authCode,encodePayPassword),
                                    new BaseRequestListener<Object>() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            super.onSuccess(result);
                                            if (isFinishing()) return;

                                            // Order on success: open the success screen with the
                                            // address, notify subscribers through
                                            // TransferOutSuccess, then close this screen.
                                            CommitCCVSuccessActivity.start(ConfirmCCVActivity.this, toAddress);
                                            EventBus.getDefault().post(new TransferOutSuccess());
                                            finish();

                                        }

                                        @Override
                                        public void onComplete() {
                                            ToastUtil.hideLoading();
                                        }
                                    }, ConfirmCCVActivity.this);
                        } else {
                            ConfirmCCVActivity.showNoPayPwdDialog(ConfirmCCVActivity.this);
                        }
                    }
                }, this);
    }

    /**
     * Static and given the activity explicitly, so the confirm action can dismiss the dialog and
     * launch SetPayPasswordActivity from that activity; the dialog is shown before its texts are
     * set.
     */
    private static void showNoPayPwdDialog(Activity activity) {
        WJDialog dialog = new WJDialog(activity);
        dialog.show();
        dialog.setTitle("温馨提示");
        dialog.setContentText("您的账号尚未设置支付密码，请先设置支付密码");
        dialog.setCancelText("取消");
        dialog.setConfirmText("设置支付密码");
        dialog.setConfirmTextColor(R.color.btn_ccm_tab_color);
        dialog.setOnConfirmListener(view -> {
            dialog.dismiss();
            SetPayPasswordActivity.start(activity);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Entry point for this screen; the extra keys here must match the ones read in onCreate.
     */
    public static void start(Context context, String toAddress, double transferCoin) {
        Intent intent = new Intent(context, ConfirmCCVActivity.class);
        intent.putExtra("toAddress", toAddress);
        intent.putExtra("transferCoin", transferCoin);
        context.startActivity(intent);
    }
}
