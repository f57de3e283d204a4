/*
 * Opens a pay channel for one credit card in three server steps chained through request.
 * merchantIn sends the card's expiry, CVV and chosen area; on success, authChannelSendSMS runs;
 * then the code typed into AuthCodeInputDialog is sent with authChannelCardOpen. The card and
 * channel arrive as intent extras and fill the header, rates and limits. While alive, the screen
 * listens on EventBus so that a phone changed on the edit screen updates the card, and on success
 * it posts Event.authChannelSuccess with the channel and closes.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.ChannelItem;
import com.valvitor.ccmall.module.xysh.bean.MerchantInResult;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.module.xysh.helper.AreaPickHelper;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.module.xysh.helper.XyshLoadingObserver;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.dialog.AuthCodeInputDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;

/**
 * 通道认证: opens a pay channel for a credit card. The card's expiry, CVV and the trading area
 * are sent (merchantIn), then an SMS code confirms the card (authChannelSendSMS,
 * authChannelCardOpen); success is posted as Event.authChannelSuccess.
 */
public class AuthChannelActivity extends BaseActivity {
    @BindView(R.id.ivCardBig)
    SimpleDraweeView ivCardBig;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.iv_channel_icon)
    ImageView ivChannelIcon;
    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;
    @BindView(R.id.tv_auth_state)
    TextView tvAuthState;
    @BindView(R.id.llChannelContent)
    LinearLayout llChannelContent;
    @BindView(R.id.tv_charge_rate)
    TextView tvChargeRate;
    @BindView(R.id.tv_transfer_limit_one_day)
    TextView tvTransferLimitOneDay;
    @BindView(R.id.tv_transfer_limit_one_time)
    TextView tvTransferLimitOneTime;
    @BindView(R.id.tv_transferred_time)
    TextView tvTransferredTime;
    @BindView(R.id.tv_transferring_time)
    TextView tvTransferringTime;
    @BindView(R.id.ll_supported_banks)
    LinearLayout llSupportedBanks;
    @BindView(R.id.tvCardNo)
    TextView tvCardNo;
    @BindView(R.id.et_valid_date)
    EditText etValidDate;
    @BindView(R.id.ll_valid_date_contaner)
    LinearLayout llValidDateContaner;
    @BindView(R.id.et_cvv)
    EditText etCvv;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address_container)
    LinearLayout llAddressContainer;
    @BindView(R.id.tv_channel_auth)
    TextView tvChannelAuth;
    @BindView(R.id.tvChangePhone)
    TextView tvChangePhone;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    private final XyshService mService = ServiceManager.getInstance().createXyshService(XyshService.class);
    /**
     * Both must be present in the intent, because onCreate reads their fields straight away.
     */
    private QueryUserBankCardResult.BankInfListBean mCard;
    private ChannelItem mChannel;
    /**
     * The area picker sets these together. Province and city are required before merchantIn, while
     * county is sent as is and may still be null.
     */
    private String mProvince;
    private String mCity;
    private String mCounty;

    public static void start(Context context, QueryUserBankCardResult.BankInfListBean creditCard, ChannelItem channel) {
        Intent intent = new Intent(context, AuthChannelActivity.class);
        intent.putExtra("creditCard", creditCard);
        intent.putExtra("channel", channel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_channel);
        ButterKnife.bind(this);
        setLeftBlack();
        setTitle("通道认证");
        // Registered for the screen's whole life and matched by the unregister in onDestroy, so
        // onBankChange sees phone changes made on the edit screen opened from here.
        EventBus.getDefault().register(this);
        mCard = (QueryUserBankCardResult.BankInfListBean) getIntent().getSerializableExtra("creditCard");
        mChannel = (ChannelItem) getIntent().getSerializableExtra("channel");
        ivCardBig.setImageResource(BankUtils.getBankIconByName(mCard.bankName));
        tvBankName.setText(mCard.bankName);
        tvCardNo.setText(BankUtils.formatBankCardNo(mCard.cardNo));
        tvPhone.setText(mCard.resTel);
        tvChannelName.setText(mChannel.channelName);
        tvAuthState.setText("未认证");
        // Shows the rate and then the fee per transaction, two decimals each: channelRate 0.6 and
        // serviceCharge 1 show as "0.60%+1.00元/笔". The %% prints a literal percent sign.
        tvChargeRate.setText(String.format("%.2f%%+%.2f元/笔", mChannel.channelRate, mChannel.serviceCharge));
        // %.0f rounds to whole yuan, so 20000.0 shows as "20000元".
        tvTransferLimitOneTime.setText(String.format("%.0f元", mChannel.singleLimit));
        tvTransferLimitOneDay.setText(String.format("%.0f元", mChannel.dayLimit));
        tvTransferringTime.setText(mChannel.tradeTime);
        tvTransferredTime.setText(mChannel.arriveTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_supported_banks, R.id.ll_valid_date_contaner, R.id.ll_address_container, R.id.tv_channel_auth, R.id.tvChangePhone})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_supported_banks:
                ReceiptSupportBanksActivity.start(this, mChannel.paymentChannelId);
                break;
            case R.id.ll_valid_date_contaner:
                // Tapping anywhere on the row moves focus to the expiry field.
                etValidDate.requestFocus();
                break;
            case R.id.ll_address_container:
                // Province, then city, then county, each from the server's area list.
                AreaPickHelper.pick(this, tvAddress, (province, city, county) -> {
                    mProvince = province;
                    mCity = city;
                    mCounty = county;
                });
                break;
            case R.id.tv_channel_auth:
                merchantIn();
                break;
            case R.id.tvChangePhone:
                // Opens the card edit form in change-phone mode with this card, and the new phone
                // comes back through onBankChange.
                Intent intent = new Intent(this, AddEditXinYongActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("isFromAChangePhone", true);
                intent.putExtra("bankInfListBean", mCard);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in the order expiry, CVV, area; the first failure shows a toast and nothing is
     * sent.
     */
    private void merchantIn() {
        String validDate = etValidDate.getText().toString().trim();
        // The format rule lives in BankUtils.checkPeriodOfValidity, and the toast describes it as
        // two month digits followed by two year digits.
        if (!BankUtils.checkPeriodOfValidity(validDate)) {
            ToastUtil.error("请输入正确的有效期（月月年年）");
            return;
        }
        String cvv = etCvv.getText().toString().trim();
        // matches needs the whole string to be exactly three digits, so both "12" and "1234" are
        // refused.
        if (!cvv.matches("[0-9]{3}")) {
            ToastUtil.error("请输入卡背面的3位安全码");
            return;
        }
        if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity)) {
            ToastUtil.error("请选择交易地区");
            return;
        }
        ToastUtil.showLoading(this, true);
        // The address text is whatever the picker wrote into tvAddress. Only a successful
        // merchantIn goes on to the SMS step.
        request(mService.merchantIn(mChannel.channelShortName, mCard.cardNo, cvv, validDate, mProvince, mCity,
                mCounty, tvAddress.getText().toString(), null, null, null, null), result -> sendSms());
    }

    private void sendSms() {
        // Each step shows its own loading dialog before its request starts.
        ToastUtil.showLoading(this, true);
        request(mService.authChannelSendSMS(mChannel.channelShortName, mCard.cardNo), result -> {
            // The code dialog opens only after the SMS request succeeds, and its prompt names the
            // card's reserved phone.
            new AuthCodeInputDialog(this, "提示", "请输入" + mCard.resTel + "收到的验证码", "", code -> {
                ToastUtil.showLoading(this, true);
                request(mService.authChannelCardOpen(mChannel.channelShortName, mCard.cardNo, code), opened -> {
                    ToastUtil.success("认证成功");
                    tvAuthState.setText("已认证");
                    // The channel travels as the event's data for whoever listens.
                    EventBus.getDefault().post(new EventMessage(Event.authChannelSuccess, mChannel));
                    finish();
                });
            }).show();
        });
    }

    /**
     * Receives the data of a successful step, which lets request serve all three calls.
     */
    private interface OnSuccess<T> {
        void onSuccess(T data);
    }

    /**
     * The channel calls answer code 0 on success.
     */
    private <T> void request(Observable<XYSHCommonResult<T>> observable, OnSuccess<T> onSuccess) {
        // Any code other than 0 stops the chain and shows message, or msg when message is null or
        // empty. Loading and network failures are left to XyshLoadingObserver.
        APIManager.startRequest(observable, new XyshLoadingObserver<XYSHCommonResult<T>>() {
            @Override
            protected void onResult(XYSHCommonResult<T> result) {
                if (result.code == 0) {
                    onSuccess.onSuccess(result.data);
                } else {
                    ToastUtil.error(TextUtils.isEmpty(result.message) ? result.msg : result.message);
                }
            }
        });
    }

    /**
     * A new reserved phone comes back from the edit screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankChange(EventMessage message) {
        // Only bankChange events that carry data act here. The data is turned into text with
        // String.valueOf and replaces the reserved phone that the SMS prompt uses.
        if (message.getEvent() == Event.bankChange && message.getData() != null) {
            mCard.resTel = String.valueOf(message.getData());
            tvPhone.setText(mCard.resTel);
        }
    }
}
