/*
 * Runs the quick-pay flow for one channel: the user picks a pay card and a receipt card, gets an
 * SMS verification code, then confirms the charge. start() passes the channel, amount and default
 * cards. pay() sends the code and stores orderId, and confirm() needs that orderId plus the typed
 * code before it opens QuickPayOrderDetailActivity and finishes. orderId, couldSendAuthCode and
 * the 60-second timer link these calls. channelShortName picks the API calls, and EventBus
 * messages re-show the code section or update the phone number.
 */
package com.valvitor.ccmall.module.xysh.activity.quick_pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.activity.AddEditXinYongActivity;
import com.valvitor.ccmall.module.xysh.activity.BankAdminActivity;
import com.valvitor.ccmall.module.xysh.bean.ChannelItem;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.bean.ReceiptOrder;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCardActivity extends BaseActivity {
    @BindView(R.id.tvChangePhone)
    TextView tvChangePhone;
    @BindView(R.id.tvTD)
    TextView tvTD;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etAuthCode)
    EditText etAuthCode;
    @BindView(R.id.tvSendAuthCode)
    TextView tvSendAuthCode;
    @BindView(R.id.llAuthCodeContainer)
    LinearLayout llAuthCodeContainer;
    @BindView(R.id.tvTransferAmt)
    TextView tvTransferAmt;
    @BindView(R.id.tvServiceCharge)
    TextView tvServiceCharge;
    @BindView(R.id.tvActualAmount)
    TextView tvActualAmount;
    @BindView(R.id.llPayCardContainer)
    LinearLayout llPayCardContainer;
    @BindView(R.id.tvPayCard)
    TextView tvPayCard;
    @BindView(R.id.llReceiptCardContainer)
    LinearLayout llReceiptCardContainer;
    @BindView(R.id.tvReceiptCard)
    TextView tvReceiptCard;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Request codes that tell onActivityResult which card picker returned.
     */
    private static final int REQ_SELECT_CREDIT = 1;
    private static final int REQ_SELECT_DEBIT = 2;

    private QueryUserBankCardResult.BankInfListBean payCard;

    private CountDownTimer timer;
    private QueryUserBankCardResult.BankInfListBean receiptCard;
    /**
     * Read with a default of 0 when the extra is missing.
     */
    private float transferAmt;
    private ChannelItem channel;
    private XyshService service = ServiceManager.getInstance().createXyshService(XyshService.class);
    /**
     * Set by a successful pay(), required non-empty by confirm(), and reset to null whenever the
     * pay card changes.
     */
    private String orderId;
    private boolean isChannelAuthed;
    /**
     * False while a code request is in flight or the resend countdown runs; pay() returns at once
     * while it is false.
     */
    private boolean couldSendAuthCode = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay_card);

        // Read before initView, which uses the channel for the fee math and labels.
        channel = (ChannelItem) getIntent().getSerializableExtra("channel");
        transferAmt = getIntent().getFloatExtra("transferAmt", 0);

        ButterKnife.bind(this);
        setLeftBlack();
        setTitle("选择扣款卡");

        // Runs after ButterKnife.bind because the setters write to text views. It also reads
        // fields of both cards, so start() must supply non-null cards.
        loadDefaultPayCard();
        loadDefaultReceiptCard();

        initView();
    }

    private void initView() {
        setChannelAuthOrNot(true);
        tvTransferAmt.setText(String.format("￥%.2f", transferAmt));
        // Fee is transferAmt * channelRate / 100 + serviceCharge. For example, 1000 at rate 0.6
        // with serviceCharge 2 gives 6 + 2 = "8.00元", and the next line shows 1000 - 8 =
        // "992.00元".
        tvServiceCharge.setText(String.format("%.2f元", transferAmt * channel.channelRate / 100 + channel.serviceCharge));
        tvActualAmount.setText(String.format("%.2f元", transferAmt - (transferAmt * channel.channelRate / 100 + channel.serviceCharge)));
        tvTD.setText(channel.channelName);
        tvPhone.setText(payCard.resTel);
    }

    private void loadDefaultPayCard() {
        setPayCard((QueryUserBankCardResult.BankInfListBean) getIntent().getSerializableExtra("payCard"));
    }

    private void loadDefaultReceiptCard() {
        setReceiptCard((QueryUserBankCardResult.BankInfListBean) getIntent().getSerializableExtra("receiptCard"));
    }

    /**
     * The phone label always shows the reserved phone (resTel) of the current pay card.
     */
    private void setPayCard(QueryUserBankCardResult.BankInfListBean payCard) {
        this.payCard = payCard;
        tvPayCard.setText(String.format("%s(%s)", payCard.bankName, BankUtils.cutBankCardNo(payCard.cardNo)));
        tvPhone.setText(payCard.resTel);
    }

    private void setReceiptCard(QueryUserBankCardResult.BankInfListBean receiptCard) {
        this.receiptCard = receiptCard;
        tvReceiptCard.setText(String.format("%s(%s)", receiptCard.bankName, BankUtils.cutBankCardNo(receiptCard.cardNo)));
    }

    public static void start(Context context, ChannelItem channel, float transferAmt, QueryUserBankCardResult.BankInfListBean payCard, QueryUserBankCardResult.BankInfListBean receiptCard) {
        Intent intent = new Intent(context, SelectCardActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("transferAmt", transferAmt);
        intent.putExtra("payCard", payCard);
        intent.putExtra("receiptCard", receiptCard);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data leave both cards unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQ_SELECT_CREDIT) {
                setPayCard(BankAdminActivity.getSelectResult(data));
                // A new pay card drops the old orderId, so confirm() demands a fresh code. The
                // code section stays hidden until an authChannelSuccess event shows it again.
                // Changing the receipt card keeps orderId.
                orderId = null;
                setChannelAuthOrNot(false);
            } else if (requestCode == REQ_SELECT_DEBIT) {
                setReceiptCard(BankAdminActivity.getSelectResult(data));
            }
        }
    }

    @OnClick({R.id.llPayCardContainer, R.id.llReceiptCardContainer, R.id.tv_next, R.id.tvSendAuthCode, R.id.tvChangePhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llPayCardContainer:
                BankAdminActivity.startForSelectCredit(this, REQ_SELECT_CREDIT);
                break;
            case R.id.llReceiptCardContainer:
                BankAdminActivity.startForSelectDebit(this, REQ_SELECT_DEBIT);
                break;
            case R.id.tvChangePhone:
                // Opens the card editor in phone-change mode for the current pay card; listHandler
                // applies a new number when a bankChange event arrives.
                Intent intent = new Intent(this, AddEditXinYongActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("isFromAChangePhone", true);
                intent.putExtra("bankInfListBean", payCard);
                startActivity(intent);
                break;
            case R.id.tvSendAuthCode:
                pay();
                break;
            case R.id.tv_next:
                confirm();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the code-entry section and the label of the next button together with
     * isChannelAuthed.
     */
    private void setChannelAuthOrNot(boolean isAuth) {
        if (isAuth) {
            llAuthCodeContainer.setVisibility(View.VISIBLE);
            tvNext.setText("确认");
            isChannelAuthed = true;
        } else {
            llAuthCodeContainer.setVisibility(View.GONE);
            tvNext.setText("下一步");
            isChannelAuthed = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthSuccess(EventMessage message) {
        // Both @Subscribe methods take EventMessage, so each receives every message and filters by
        // its own event.
        if (message.getEvent() == Event.authChannelSuccess) {
            setChannelAuthOrNot(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the check prevents double
        // registration. Unregistering happens only in onDestroy, so events still arrive while the
        // screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancelling stops onTick and onFinish from touching views after destroy.
        if (timer != null) timer.cancel();
    }

    private void pay() {
        if (!couldSendAuthCode) return;
        if (payCard == null) {
            ToastUtil.error("请选择扣款卡！");
            return;
        }

        if (receiptCard == null) {
            ToastUtil.error("请选择到账卡！");
            return;
        }

        Observable observable = null;
        // SqPay only sends an SMS for the pay card. RzxPay builds no request, so pay() does
        // nothing for it. Other channels build the order with gftqPay_pay, replaced by ctfPay when
        // h5Verification is 1.
        if ("SqPay".equals(channel.channelShortName)) {
            // 发送短信
            observable = service.sqPaySendPaySmsCode(payCard.cardNo);
        } else if ("RzxPay".equals(channel.channelShortName)) {
        } else {
            observable = service.gftqPay_pay(transferAmt, payCard.cardNo, receiptCard.cardNo, SessionUtil.getInstance().getXyshUserInfo().usrNo, "ccpay");
            if (channel.h5Verification == 1) {
                observable = service.ctfPay(transferAmt, payCard.cardNo, receiptCard.cardNo, SessionUtil.getInstance().getXyshUserInfo().usrNo, "ccpay");
            }
        }
        // Returning here comes before the loading dialog and the flag change, so nothing needs
        // undoing.
        if (observable == null) return;
        ToastUtil.showLoading(this);
        // Cleared before the request so repeated taps are ignored until success, failure or the
        // countdown restores it.
        couldSendAuthCode = false;
        APIManager.startRequest(observable, new Observer<XYSHCommonResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(XYSHCommonResult<String> result) {
                ToastUtil.hideLoading();
                boolean isSuccess = false;
                // Success codes differ: SqPay succeeds on 1 and stores the fixed "ccpay" so
                // confirm()'s check passes. Other channels succeed on 0 and store result.data,
                // which payConfirm or ctfPayConfirm later receive.
                if ("SqPay".equals(channel.channelShortName)) {
                    if (result.code == 1) {
                        isSuccess = true;
                        orderId = "ccpay";
                    }
                } else {
                    if (result.code == 0) {
                        isSuccess = true;
                        orderId = result.data;
                    }
                }

                if (isSuccess) {
                    ToastUtil.success("验证码发送成功！");
                    // Any earlier countdown is cancelled so two timers never write the label at
                    // once.
                    if (timer != null) timer.cancel();
                    // Runs 60000 ms, ticking every 1000 ms. The label shows the remaining
                    // milliseconds divided by 1000, e.g. 42500 shows "42s", and onFinish allows
                    // resending again.
                    timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long l) {
                            tvSendAuthCode.setText(String.format("%ds", l / 1000));
                        }

                        @Override
                        public void onFinish() {
                            couldSendAuthCode = true;
                            tvSendAuthCode.setText("获取验证码");
                        }
                    }.start();
                } else {
                    // A rejected request allows an immediate retry without waiting for a
                    // countdown.
                    couldSendAuthCode = true;
                    ToastUtil.error(result.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors also hide the loading dialog and allow a retry.
                couldSendAuthCode = true;
                ToastUtil.hideLoading();
                ToastUtil.error(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void confirm() {
        // orderId is empty until pay() succeeds, so this forces the code step first.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.error("请发送验证码!");
            return;
        }
        String code = etAuthCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.error("请输入验证码!");
            return;
        }

        // The next button stays disabled until onError or onComplete re-enables it, which blocks
        // double submission.
        ToastUtil.showLoading(this, true);
        tvNext.setEnabled(false);
        Observable observable = null;

        // SqPay charges directly with the amount as text, the logged-in user's id and the code.
        // Other channels confirm the stored orderId with the code, using ctfPayConfirm when
        // h5Verification is 1.
        if ("SqPay".equals(channel.channelShortName)) {
            // 扣款
            User loginUser = SessionUtil.getInstance().getLoginUser();
            observable = service.sqPayPay(String.valueOf(transferAmt), payCard.cardNo, receiptCard.cardNo, loginUser.id, "ccpay", code);
        } else if ("RzxPay".equals(channel.channelShortName)) {
        } else {
            observable = service.payConfirm(orderId, code);
            if (channel.h5Verification == 1) {
                observable = service.ctfPayConfirm(orderId, code);
            }
        }
        if (observable == null) return;
        APIManager.startRequest(observable, new Observer<XYSHCommonResult<ReceiptOrder>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(XYSHCommonResult<ReceiptOrder> result) {
                ToastUtil.hideLoading();
                boolean success = false;
                // Uses the same per-channel success codes as pay().
                if ("SqPay".equals(channel.channelShortName)) {
                    if (result.code == 1) success = true;
                } else {
                    if (result.code == 0) success = true;
                }
                if (success) {
                    ToastUtil.success("扣款成功！");
                    // The returned order goes to the detail screen, and finish() removes this
                    // screen so the charge cannot be confirmed again from it.
                    QuickPayOrderDetailActivity.start(SelectCardActivity.this, payCard, receiptCard, result.data, channel);
                    finish();
                } else {
                    ToastUtil.error("扣款失败！");
                }
            }

            @Override
            public void onError(Throwable e) {
                // After a normal completion, onComplete re-enables the button once onNext has run,
                // whether the charge succeeded or failed.
                tvNext.setEnabled(true);
                ToastUtil.error("扣款失败！");
                ToastUtil.hideLoading();
            }

            @Override
            public void onComplete() {
                tvNext.setEnabled(true);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listHandler(EventMessage message) {
        // On bankChange, the event data is converted with String.valueOf, shown, and written into
        // payCard.resTel. A later phone change therefore carries the new number.
        switch (message.getEvent()) {
            case bankChange:
                String phone = String.valueOf(message.getData());
                tvPhone.setText(phone);
                payCard.resTel = phone;
                break;
            default:
                break;
        }
    }
}
