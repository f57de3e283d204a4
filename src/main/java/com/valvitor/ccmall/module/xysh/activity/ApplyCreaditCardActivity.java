/*
 * Collects the applicant's name, ID number and phone for a chosen credit card and sends the
 * application. The bank code and card item arrive as intent extras from start, and the name and
 * phone are prefilled from the stored XyshUser. A successful answer posts a sticky
 * Event.applyCard, opens the first returned URL in CreditCardApplyH5Activity under this screen's
 * title, and closes the form. A failed or empty answer only shows an error toast.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.ApplyCreditCardItem;
import com.valvitor.ccmall.module.xysh.bean.ApplyCreditCardUrlResult;
import com.valvitor.ccmall.module.xysh.bean.ApplyCreditCommonResult;
import com.valvitor.ccmall.module.xysh.bean.XyshUser;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 申请信用卡: the applicant's name, ID number and phone for the chosen card. The application
 * answers the bank's page, which opens next; the card list reloads (sticky Event.applyCard).
 */
public class ApplyCreaditCardActivity extends BaseActivity {
    /**
     * The application service's app token, as the card list sends it.
     */
    private static final String APP_TOKEN = "Gvh5HfD2TCmtAlGnh7pQAg==";

    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etIdCard)
    EditText mEtIdCard;
    @BindView(R.id.etName)
    EditText mEtName;

    private final XyshService mService = ServiceManager.getInstance().createXyshService(XyshService.class);
    /**
     * Both come from the intent, and mItem may be null; every use of mItem checks for that.
     */
    private String mBankCode;
    private ApplyCreditCardItem mItem;

    public static void start(Context context, String bankCode, ApplyCreditCardItem item) {
        Intent intent = new Intent(context, ApplyCreaditCardActivity.class);
        intent.putExtra("bankCode", bankCode);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_credit_card);
        ButterKnife.bind(this);
        setLeftBlack();
        mBankCode = getIntent().getStringExtra("bankCode");
        mItem = (ApplyCreditCardItem) getIntent().getSerializableExtra("item");
        // The card's name becomes the title when it has one, and getTitle later passes that title
        // on to the bank page screen.
        setTitle(mItem == null || TextUtils.isEmpty(mItem.cardName) ? "申请信用卡" : mItem.cardName);
        XyshUser xyshUser = SessionUtil.getInstance().getXyshUserInfo();
        // Without a stored user the fields start empty and must be typed in.
        if (xyshUser != null) {
            mEtName.setText(xyshUser.idNm);
            mEtPhone.setText(xyshUser.usrTel);
        }
    }

    /**
     * Validates in order the name, the ID number and then the phone, stopping at the first failed
     * check. An empty name or ID shows a toast here, while the phone's outcome is left to
     * UiUtils.checkETPhone.
     */
    void add() {
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.error("请输入姓名！");
            return;
        }
        String idCard = mEtIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.error("请输入身份证！");
            return;
        }
        if (!UiUtils.checkETPhone(mEtPhone)) {
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        XyshUser xyshUser = SessionUtil.getInstance().getXyshUserInfo();
        // userNo is null when no user is stored, and it is sent that way.
        String userNo = xyshUser == null ? null : xyshUser.usrNo;
        // The loading dialog is hidden in both onNext and onError, so an answer or a failure
        // clears it.
        ToastUtil.showLoading(this, true);
        APIManager.startRequest(mService.applyCreditCard(APP_TOKEN, userNo, mBankCode, mItem == null ? null : mItem.bankName,
                userNo, idCard, phone, name, mItem == null ? null : mItem.stationChannelId, mItem == null ? null : mItem.stationChannelId),
                new Observer<ApplyCreditCommonResult<List<ApplyCreditCardUrlResult>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApplyCreditCommonResult<List<ApplyCreditCardUrlResult>> result) {
                        ToastUtil.hideLoading();
                        // A success flag alone is not enough. The result list must also hold at
                        // least one entry, because its first URL is opened next.
                        if (!result.isSuccess() || result.result == null || result.result.isEmpty()) {
                            ToastUtil.error("申请失败，请稍后重试");
                            return;
                        }
                        // The event is sticky, so the card list still receives it even if it
                        // subscribes after this screen has finished.
                        EventBus.getDefault().postSticky(new EventMessage(Event.applyCard));
                        CreditCardApplyH5Activity.start(ApplyCreaditCardActivity.this, result.result.get(0).url, getTitle().toString());
                        // Finishing here takes the form off the back stack, so it does not show
                        // again after the bank page.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.hideLoading();
                        ToastUtil.error("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
