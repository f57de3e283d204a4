/*
 * Collects a corporate bank account (card number typed or scanned, a bank picked from a list, a
 * reserved phone number and an SMS code) and submits it with the holder name, ID number and
 * business licence image passed in through start. onCreate reads the extras. From there, clicks
 * drive the flow: sacnCard and selectBank launch screens whose results return through
 * onActivityResult, and getCheckNumber requests an SMS code. submit validates the fields, uploads
 * the licence image when no URL was passed, and then calls the private submit overload. A
 * successful audit request opens the result screen in the waiting state, posts MsgStatus(3) on
 * EventBus and closes this screen.
 */
package com.valvitor.ccmall.module.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.event.MsgStatus;
import com.valvitor.ccmall.module.auth.model.CardItemModel;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.UploadResponse;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.manager.UploadManager;
import com.valvitor.ccmall.shared.service.contract.ICaptchaService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.CountDownRxUtils;
import com.valvitor.ccmall.shared.util.StringUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusinessLicenseBankAccActivity extends BaseActivity {

    @BindView(R.id.etCardNumber)
    EditText etCardNumber;
    @BindView(R.id.etCardholder)
    TextView etCardholder;

    /**
     * Request code for the card scanner, checked in onActivityResult; bank selection uses the
     * literal 3 instead, so the two must stay different.
     */
    public static final int MY_SCAN_REQUEST_CODE = 10;
    @BindView(R.id.ivCardBig)
    SimpleDraweeView ivCardBig;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvCardNo)
    TextView tvCardNo;
    @BindView(R.id.layoutCardInfo)
    RelativeLayout layoutCardInfo;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.llCardholder)
    LinearLayout llCardholder;
    @BindView(R.id.ivSacnCard)
    ImageView ivSacnCard;
    @BindView(R.id.llCard)
    LinearLayout llCard;
    @BindView(R.id.ivBankIcon)
    SimpleDraweeView ivBankIcon;
    @BindView(R.id.tvSelectBank)
    TextView tvSelectBank;
    @BindView(R.id.ivGoSelect)
    ImageView ivGoSelect;
    @BindView(R.id.layoutSelectBank)
    LinearLayout layoutSelectBank;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCheckNumber)
    EditText etCheckNumber;
    @BindView(R.id.tvGetCheckNumber)
    TextView tvGetCheckNumber;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * An empty value means submit must first upload businessLicense; after a successful upload it
     * holds the returned URL, so later submits reuse it.
     */
    private String businessLicenseUrl;
    private Uri businessLicense;
    private String name;
    private String idCard;
    /**
     * mBankName and mBankId are set together only by updateBankName; submit validates mBankName
     * but sends mBankId.
     */
    private String mBankName;
    private String mBankId;

    ICaptchaService mCaptchaService = ServiceManager.getInstance().createService(ICaptchaService.class);
    private IUserService mService = ServiceManager.getInstance().createService(IUserService.class);
    /**
     * Countdown length handed to CountDownRxUtils once the server accepts a code request.
     */
    private final int TIME_COUNT = 60;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_bank_acc);
        ButterKnife.bind(this);
        setLeftBlack();
        setTitle("对公账户银行卡");
        // Either licence extra may be absent, because start adds them only when present; submit
        // chooses between uploading this Uri and using the URL by whether businessLicenseUrl is
        // empty.
        businessLicense = getIntent().getParcelableExtra("businessLicense");
        businessLicenseUrl = getIntent().getStringExtra("businessLicenseImgUrl");
        name = getIntent().getStringExtra("name");
        idCard = getIntent().getStringExtra("idCard");
        etCardholder.setText(name);
        APIManager.startRequest(mService.getBankList(), new BaseRequestListener<List<CardItemModel>>() {
            @Override
            public void onSuccess(List<CardItemModel> modelList) {
                super.onSuccess(modelList);

            }
        }, this);
    }


    /**
     * The extra keys must match those read in onCreate; name and idCard are always put, even when
     * null, while the Uri and URL are skipped when null or empty.
     */
    public static void start(Context context, Uri businessLicense, String businessLicenseImgUrl, String name, String idCard) {
        Intent starter = new Intent(context, BusinessLicenseBankAccActivity.class);
        if (businessLicense != null) {
            starter.putExtra("businessLicense", businessLicense);
        }
        if (!TextUtils.isEmpty(businessLicenseImgUrl)) {
            starter.putExtra("businessLicenseImgUrl", businessLicenseImgUrl);
        }
        starter.putExtra("name", name);
        starter.putExtra("idCard", idCard);
        context.startActivity(starter);
    }

    @OnClick(R.id.ivSacnCard)
    protected void sacnCard() {
        Intent scanIntent = new Intent(this, CardIOActivity.class);
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_LANGUAGE_OR_LOCALE, "zh-Hans");
        // The scanned card comes back in onActivityResult under MY_SCAN_REQUEST_CODE.
        this.startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
    }

    @OnClick(R.id.layoutSelectBank)
    protected void selectBank() {
        // Request code 3 must match the branch in onActivityResult that reads the picked bank.
        BankListActivity.startForSelect(this, 3);
    }

    @OnClick(R.id.tvGetCheckNumber)
    protected void getCheckNumber() {
        // The phone is read untrimmed here, and the same string goes into both the signature and
        // the request.
        String phone = etPhone.getText().toString();
        // Request signature: md5 of the SMS app key followed by the phone number
        String sign = "SMS_APP_KEY_PLACEHOLDER" + phone;

        sign = StringUtil.md5(sign);
        APIManager.startRequest(mCaptchaService.getCaptchaForCheck(sign, phone), new BaseRequestListener<Object>(BusinessLicenseBankAccActivity.this) {
            @Override
            public void onSuccess(Object result) {
                // The countdown starts only after the server accepts the request, so a failed
                // request starts no countdown.
                CountDownRxUtils.textViewCountDown(tvGetCheckNumber, TIME_COUNT, "获取验证码");
            }
        }, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MY_SCAN_REQUEST_CODE) {
            // A cancelled scan returns no data or no scan result, and the card number field is
            // left as it was.
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                etCardNumber.setText(scanResult.cardNumber);
            }

        } else if (requestCode == 3 && data != null) {
            CardItemModel model = BankListActivity.getSelectResult(data);
            if (model != null) {
                updateBankName(model);
            }
        }
    }

    /**
     * Stores the name used by validation and the id sent to the server, shows the name with
     * R.color.text_black, and loads the bank logo into the icon.
     */
    private void updateBankName(CardItemModel model) {
        mBankName = model.bankName;
        mBankId = model.bankId;
        tvSelectBank.setText(mBankName);
        tvSelectBank.setTextColor(getResources().getColor(R.color.text_black));
        ivBankIcon.setImageURI(model.bankLogo);
    }

    @OnClick(R.id.tvSubmit)
    protected void submit() {
        // Checks run in screen order and stop at the first empty field, so only one error shows;
        // for example, an empty card number with no bank chosen reports only the card number.
        final String cardNumber = etCardNumber.getText().toString().trim();
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.error("请输入卡号");
            return;
        }
        if (TextUtils.isEmpty(mBankName)) {
            ToastUtil.error("请选择银行");
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.error("请输入预留手机号");
            return;
        }
        final String checkNumber = etCheckNumber.getText().toString().trim();
        if (TextUtils.isEmpty(checkNumber)) {
            ToastUtil.error("请输入验证码");
            return;
        }
        // The upload listener hides the loading indicator on error, and the audit request hides it
        // on success or error, so each path from here eventually hides it.
        ToastUtil.showLoading(this);
        if (TextUtils.isEmpty(businessLicenseUrl)) {
            UploadManager.uploadImage(this, businessLicense, new BaseRequestListener<UploadResponse>(this) {

                @Override
                public void onSuccess(UploadResponse result) {
                    // Stored so that when the audit request fails and the user taps submit again,
                    // the URL is reused without a second upload.
                    businessLicenseUrl = result.url;
                    submit(name, idCard, mBankId, cardNumber, phone, result.url, checkNumber);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtil.hideLoading();
                }
            });
        } else {
            submit(name, idCard, mBankId, cardNumber, phone, businessLicenseUrl, checkNumber);
        }
    }

    /**
     * Its parameters shadow the fields of the same names, so the arguments passed in are what the
     * request sends. On success it shows a toast, hides loading, opens the result screen in the
     * waiting state, posts MsgStatus(3) and finishes; on error it only hides loading after the
     * base handling.
     */
    private void submit(String name, String idCard, String mBankId, String cardNumber, String phone, String businessLicenseUrl, String checkNumber) {
        APIManager.startRequest(mService.submitAudit(name, idCard, mBankId, cardNumber, phone, businessLicenseUrl, checkNumber), new BaseRequestListener<Object>(){
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                ToastUtil.success("提交成功！");
                ToastUtil.hideLoading();
                BusinessLicenseResultActivity.start(BusinessLicenseBankAccActivity.this, BusinessLicenseResultActivity.STATE_WAITING);
                // Posted after the result screen is started and before this activity finishes.
                EventBus.getDefault().post(new MsgStatus(3));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.hideLoading();
            }
        }, this);
    }
}
