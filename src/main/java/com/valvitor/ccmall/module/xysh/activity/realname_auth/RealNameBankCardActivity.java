/*
 * Collects the second step of real-name authentication: a debit card number, its bank, a phone
 * number and the branch area. It sends them with userBankRelauth. The bank comes back from
 * SelectBankActivity through onActivityResult. The area comes from AreaPickHelper's callback,
 * which fills three fields. submit checks every input in turn and stops at the first gap with a
 * toast. On success it returns to the user center with the verified flag set.
 */
package com.valvitor.ccmall.module.xysh.activity.realname_auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.activity.SelectBankActivity;
import com.valvitor.ccmall.module.xysh.activity.XinYongUserActivity;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.module.xysh.helper.AreaPickHelper;
import com.valvitor.ccmall.module.xysh.helper.XyshLoadingObserver;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.Bank;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

/**
 * Second step of the real-name authentication: the user's debit card, its bank and the area of
 * the bank branch (userBankRelauth). Success returns to the user center as verified.
 */
public class RealNameBankCardActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to recognise the bank picker's reply.
     */
    private static final int REQ_SELECT_BANK = 3;

    private final XyshService mService = ServiceManager.getInstance().createXyshService(XyshService.class);
    private EditText mEtCardNumber;
    private EditText mEtPhone;
    private TextView mTvSelectBank;
    private TextView mTvArea;
    /**
     * Null until a bank is picked; submit refuses to continue while it is null.
     */
    private Bank mBank;
    /**
     * The three area parts are set together by the picker callback; submit needs all three to be
     * non-empty.
     */
    private String mProvince;
    private String mCity;
    private String mZone;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RealNameBankCardActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_bank_card);
        setTitle("实名认证");
        setLeftBlack();
        mEtCardNumber = findViewById(R.id.etCardNumber);
        mEtPhone = findViewById(R.id.etPhone);
        mTvSelectBank = findViewById(R.id.tvSelectBank);
        mTvArea = findViewById(R.id.tvArea);
        // The bank picker runs for a result; its reply is read in onActivityResult under
        // REQ_SELECT_BANK.
        mTvSelectBank.setOnClickListener(v ->
                startActivityForResult(new Intent(this, SelectBankActivity.class), REQ_SELECT_BANK));
        // Province, then city, then district, each from the server's area list.
        mTvArea.setOnClickListener(v -> AreaPickHelper.pick(this, mTvArea, (province, city, zone) -> {
            mProvince = province;
            mCity = city;
            mZone = zone;
        }));
        findViewById(R.id.tv_next).setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request or a missing intent leaves the earlier choice and
        // its label unchanged.
        if (requestCode == REQ_SELECT_BANK && resultCode == RESULT_OK && data != null) {
            Bank bank = (Bank) data.getSerializableExtra("bank");
            if (bank != null) {
                mBank = bank;
                mTvSelectBank.setText(bank.bankName);
            }
        }
    }

    private void submit() {
        User user = SessionUtil.getInstance().getLoginUser();
        if (user == null) {
            ToastUtil.error("请先登录");
            return;
        }
        // Spaces are removed anywhere in the number, so a card typed in groups of four is sent as
        // one run of digits.
        String cardNo = mEtCardNumber.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.error("请填写银行卡号");
            return;
        }
        if (mBank == null) {
            ToastUtil.error("请选择开户行");
            return;
        }
        // If the phone check fails, submit returns here without a toast of its own.
        if (!UiUtils.checkETPhone(mEtPhone)) {
            return;
        }
        // The area check comes last, so a user missing several inputs sees the card, bank and
        // phone messages first.
        if (TextUtils.isEmpty(mProvince) || TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mZone)) {
            ToastUtil.error("请选择开户地区");
            return;
        }
        // Read again here because checkETPhone only validates the field and returns no value.
        String phone = mEtPhone.getText().toString().trim();
        ToastUtil.showLoading(this, true);
        // The call sends the card number in two parameters, along with the logged-in user's phone,
        // the phone typed here, the OAuth token and the three area parts.
        APIManager.startRequest(mService.userBankRelauth(cardNo, mBank.bankName, user.phone, cardNo, phone,
                SessionUtil.getInstance().getOAuthToken(), mProvince, mCity, mZone),
                new XyshLoadingObserver<XYSHCommonResult<Object>>() {
                    @Override
                    protected void onResult(XYSHCommonResult<Object> result) {
                        // As in the first step, "01" is the failure code.
                        if ("01".equals(result.resCode)) {
                            ToastUtil.error(result.resMsg);
                            return;
                        }
                        // Any resCode other than "01" counts as success.
                        ToastUtil.success("实名认证成功！");
                        // Back to the user center, which reads hasRealNameAuth in onNewIntent.
                        Intent intent = new Intent(RealNameBankCardActivity.this, XinYongUserActivity.class);
                        intent.putExtra("hasRealNameAuth", true);
                        // CLEAR_TOP closes the activities above the user center, and SINGLE_TOP
                        // reuses the existing instance rather than starting a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
    }
}
