/*
 * Runs a credit card appraisal screen: the user types a card number, phone, ID number and name, or
 * picks a saved card, and gets back a result page. The steps run as a chain, each started from the
 * previous request's success callback: confirm checks the card and asks for a text message code,
 * showAuthCodeDialog verifies the code, and getAppraisalResult fetches the result URL and opens it
 * in a web view. The serialNumber field links the three requests. It is set from the send-message
 * reply and sent with both later calls, so the dialog is only useful after confirm has succeeded.
 * The header's right button opens the history list.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.component.dialog.AuthCodeInputDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 信用卡体检
 */
public class CardDoctorActivity extends BaseActivity {
    /**
     * Request code passed to the card picker and matched in onActivityResult to fill in the card
     * and phone fields.
     */
    private static final int REQ_SELECT_CREDIT = 1;

    @BindView(R.id.etCreditCard)
    EditText etCreditCard;
    @BindView(R.id.ivSelectCreditCard)
    ImageView ivSelectCreditCard;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.etName)
    EditText etName;

    /**
     * All three appraisal requests go through this service, and each call also passes the session
     * OAuth token.
     */
    private XyshService service = ServiceManager.getInstance().createXyshService(XyshService.class);
    /**
     * Kept so that a repeated call to showAuthCodeDialog can dismiss the earlier dialog before it
     * creates a new one.
     */
    AuthCodeInputDialog authDialog;

    /**
     * Reference returned by the send-message call, and sent back by both msgVerify and
     * getAppraisalResult. It stays null until confirm's request succeeds, and each later
     * successful confirm overwrites it.
     */
    String serialNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_doctor);
        ButterKnife.bind(this);
        this.setLeftBlack();
        this.setTitle("信用卡评测");
        this.getHeaderLayout().setRightText("查看历史结果");
        // Opens the list of past appraisal results without leaving this screen's inputs.
        this.getHeaderLayout().setOnRightClickListener(v -> CardDoctorHistoryActivity.start(this));
    }


    /**
     * Entering a code sends it with serialNumber to msgVerify. On success, the returned data goes
     * to getAppraisalResult as its token argument, along with the same code. A dialog that is
     * still showing is dismissed first, so only one is ever on screen.
     */
    final void showAuthCodeDialog() {
        if (authDialog != null && authDialog.isShowing()) {
            authDialog.dismiss();
        }
        authDialog = new AuthCodeInputDialog(this, "提示", "请输入您收到的验证码", "", authCode -> {
            // Loading is hidden in both onNext and onError, so it ends whichever way the request
            // finishes.
            ToastUtil.showLoading(this, true);
            APIManager.startRequest(
                    service.msgVerify(authCode, serialNumber,SessionUtil.getInstance().getOAuthToken()),
                    new Observer<XYSHCommonResult<String>>() {
                        @Override
                        public void onNext(XYSHCommonResult<String> result) {
                            ToastUtil.hideLoading();
                            if (result.success) {
                                getAppraisalResult(authCode, result.data);
                            } else {
                                // String concatenation turns a null message into the text "null"
                                // instead of throwing.
                                ToastUtil.error("" + result.message);
                            }
                        }

                        @Override
                        public void onComplete() {}

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.hideLoading();
                            ToastUtil.error("" + e.getMessage());
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {}
                    }
            );
        });
        authDialog.show();
    }


    /**
     * Reads the four input fields again when it runs, rather than reusing the values confirm
     * checked. The request therefore carries whatever the fields hold when the code is verified.
     * No loading indicator is shown for this request.
     */
    final void getAppraisalResult(String authCode, String token) {
        String creditCard = etCreditCard.getText().toString();
        String phone = etPhone.getText().toString();
        String idCard = etIdCard.getText().toString();
        String name = etName.getText().toString();
        APIManager.startRequest(
                service.getAppraisalResult(authCode, serialNumber, creditCard, phone, token, name, idCard,SessionUtil.getInstance().getOAuthToken()),
                new Observer<XYSHCommonResult<String>>() {
                    @Override
                    public void onNext(XYSHCommonResult<String> result) {
                        if (result.success) {
                            Intent intent = new Intent(CardDoctorActivity.this, WebViewJavaActivity.class);
                            // The returned data is passed to the web view as the page address
                            // under the "url" extra.
                            intent.putExtra("url", result.data);
                            startActivity(intent);
                        } else {
                            ToastUtil.error("" + result.message);
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.error("" + e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {}
                }
        );
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CardDoctorActivity.class);
        context.startActivity(intent);
    }

    /**
     * The picker icon and the tvAdd view both route here; the view id picks the action.
     */
    @OnClick({R.id.ivSelectCreditCard, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSelectCreditCard:
                BankAdminActivity.startForSelectCredit(this, REQ_SELECT_CREDIT);
                break;
            case R.id.tvAdd:
                confirm();
                break;
        }
    }

    /**
     * Checks the inputs in order and stops at the first failure: empty card number, a phone that
     * UiUtils.checkETPhone rejects, empty ID number, empty name. Loading is shown and the card is
     * checked only when all four pass.
     */
    private void confirm() {
        String creditCard = etCreditCard.getText().toString();
        if (TextUtils.isEmpty(creditCard)) {
            ToastUtil.error("请输入信用卡号！");
            return;
        }
        // Returns without a message of its own when checkETPhone reports false.
        if (!UiUtils.checkETPhone(etPhone)) {
            return;
        }
        String phone = etPhone.getText().toString();
        String idCard = etIdCard.getText().toString();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.error("请输入身份证！");
            return;
        }
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.error("请输入姓名！");
            return;
        }
        ToastUtil.showLoading(this, true);
        //银行卡校验
        BankUtils.checkCard(this, creditCard, 2, (success, accountType) -> {
            // On success the send-message request goes out. Otherwise an account type of "DC" gets
            // a prompt to enter a credit card, and any other failed check is reported as a wrong
            // card number.
            if (success) {
                APIManager.startRequest(
                        service.creditCardAppraisalSendMsg(creditCard, phone, name, idCard,SessionUtil.getInstance().getOAuthToken()),
                        new Observer<XYSHCommonResult<String>>() {
                            @Override
                            public void onNext(XYSHCommonResult<String> result) {
                                ToastUtil.hideLoading();
                                if (result.success) {
                                    // Stored before the dialog is shown, because the dialog's
                                    // verify step reads it.
                                    serialNumber = result.data;
                                    showAuthCodeDialog();
                                } else {
                                    ToastUtil.error("" + result.message);
                                }
                            }

                            @Override
                            public void onComplete() {}

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.hideLoading();
                                ToastUtil.error("" + e.getMessage());
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {}
                        }
                );
            } else if ("DC".equals(accountType)) {
                ToastUtil.error("请输入信用卡！");
            } else {
                ToastUtil.error("卡号不正确!");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and missing intents. Only the card number and phone are filled
        // in; the ID number and name keep what was typed.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQ_SELECT_CREDIT:
                    QueryUserBankCardResult.BankInfListBean result = BankAdminActivity.getSelectResult(data);
                    etCreditCard.setText(result.cardNo);
                    etPhone.setText(result.resTel);
                    break;
            }
        }
    }
}
