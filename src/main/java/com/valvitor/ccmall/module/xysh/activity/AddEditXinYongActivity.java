/*
 * Adds a new credit card or edits a saved one, with the mode chosen by the "isEdit" intent extra.
 * onCreate binds the views, reads the extras and then lays the screen out for that mode; edit mode
 * fills it in from the passed bankInfListBean. The bank name, bill date and pay date live in
 * fields filled by the card-number watcher, the bank picker, the two date dialogs or that prefill.
 * add() checks those fields and may ask to confirm a phone change; checkCard then validates the
 * number before calling the add or change service. A successful save, or a delete in edit mode,
 * posts Event.bankChange on EventBus and finishes the activity.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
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
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.bean.SelectSupportBankItem;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.module.xysh.bean.XyshUser;
import com.valvitor.ccmall.module.xysh.fragment.XinYongHomeFragment;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.module.xysh.helper.UpdateBankNameWatcher;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.dialog.BankSelectDateDialog;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AddEditXinYongActivity extends BaseActivity {

    /**
     * Request code for the card scanner; onActivityResult tells it apart from the bank picker,
     * which uses request code 3.
     */
    public static final int MY_SCAN_REQUEST_CODE = 10;
    @BindView(R.id.tvCardNo)
    TextView tvCardNo;
    @BindView(R.id.tvCardholder)
    TextView tvCardholder;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.llCardholder)
    LinearLayout llCardholder;
    @BindView(R.id.llCard)
    LinearLayout llCard;
    @BindView(R.id.ivBankIcon)
    ImageView ivBankIcon;
    @BindView(R.id.tvBankName)
    TextView mTvBankName;
    @BindView(R.id.ivGoSelect)
    ImageView mIvGoSelect;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.tvSafe)
    TextView mTvSafe;
    @BindView(R.id.layoutSafe)
    RelativeLayout mLayoutSafe;
    @BindView(R.id.etCardNumber)
    EditText mEtCardNumber;
    @BindView(R.id.ivSacnCard)
    ImageView mIvSacnCard;
    @BindView(R.id.layoutSelectBank)
    LinearLayout mLayoutSelectBank;
    @BindView(R.id.layoutCardInfo)
    RelativeLayout mLayoutCardInfo;
    @BindView(R.id.tvSelectBank)
    TextView mTvSelectBank;
    @BindView(R.id.tvBillDate)
    TextView mTvBillDate;
    @BindView(R.id.layoutSelectBill)
    LinearLayout layoutSelectBill;
    @BindView(R.id.tvPayData)
    TextView mTvPayData;

    @BindView(R.id.tvAdd)
    TextView mTvAdd;
    @BindView(R.id.tvDelete)
    TextView mTvDelete;
    @BindView(R.id.ivCardBig)
    SimpleDraweeView mIvCardBig;
    
    XyshService service = ServiceManager.getInstance().createXyshService(XyshService.class);

    /**
     * These three values are what add() requires; each stays null until prefill, the bank picker
     * or watcher, or a date dialog sets it.
     */
    private String mBankName, mBillDate, mPayDate;
    /**
     * Both dialogs are built on first use and reused on later taps.
     */
    private BankSelectDateDialog mBillDateSelectDialog;
    private BankSelectDateDialog mPayDateSelectDialog;

    /**
     * When true, edit mode hides the delete button.
     */
    private boolean mIsFromAChangePhone;
    boolean mIsEdit;
    /**
     * Only set in edit mode; deleteCard and the phone-change check in add() read its cardNo and
     * resTel.
     */
    QueryUserBankCardResult.BankInfListBean bankInfListBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_xinyong_card);
        // Binding must come before initView, which touches the bound views.
        ButterKnife.bind(this);
        BankUtils.downSupportBanks();
        initIntentData();
        initView();
    }

    private void initIntentData() {
        mIsEdit = getIntent().getBooleanExtra("isEdit", false);
        mIsFromAChangePhone = getIntent().getBooleanExtra("isFromAChangePhone", false);
        if (mIsEdit){
            bankInfListBean = (QueryUserBankCardResult.BankInfListBean) getIntent().getSerializableExtra("bankInfListBean");
        }
    }

    private void initView() {
        setTitle(mIsEdit ? "编辑信用卡" : "添加信用卡");
        setLeftBlack();

        // Edit mode hides card entry, scanning and bank selection and disables the card number
        // field, so only the phone and the two dates can change.
        if (mIsEdit) {
            tvTips.setVisibility(View.GONE);
            llCardholder.setVisibility(View.GONE);
            llCard.setVisibility(View.GONE);
            mLayoutSelectBank.setVisibility(View.GONE);
            mLayoutCardInfo.setVisibility(View.VISIBLE);
            mEtCardNumber.setEnabled(false);
            mIvSacnCard.setVisibility(View.GONE);
            mIvGoSelect.setVisibility(View.GONE);
            mLayoutSelectBank.setEnabled(false);
            mLayoutSafe.setVisibility(View.GONE);

            mTvAdd.setText("保存");
            mTvDelete.setVisibility(mIsFromAChangePhone?View.GONE:View.VISIBLE);
            setBillTextColor();
            setPayTextColor();
            setBankTextColor();

            initWithBankInfItem();
        } else {
            // Add mode shows the cardholder name from the session's user info.
            XyshUser xyshUserInfo = SessionUtil.getInstance().getXyshUserInfo();
            tvCardholder.setText(xyshUserInfo.idNm);
            mTvSafe.setText(Html.fromHtml("<font color=\"#333333\">点击投保“</font><font color=\"#D5BA80\">众安保险个人账户资金损失保险</font><font color=\"#333333\"> ”，用卡更安全。</font>"));
            mTvSelectBank.setTextColor(getResources().getColor(R.color.text_gray));

            // The watcher's callback feeds the entered text into updateBankName, which sets
            // mBankName and the bank icon as the number is typed.
            mEtCardNumber.addTextChangedListener(new UpdateBankNameWatcher(s -> updateBankName(s)));
        }
    }

    private void initWithBankInfItem() {
        // With no card passed in, the fields stay empty, so add() will stop at its completeness
        // check.
        if(bankInfListBean==null) return;
        
        mIvCardBig.setImageResource(BankUtils.getBankIconByName(bankInfListBean.bankName));
        mTvBankName.setText(String.format("%s",bankInfListBean.bankName));
        // Masks the number to its first and last four digits, e.g. "6222000012345678" becomes
        // "6222 **** **** 5678"; cardNo must have at least four characters.
        tvCardNo.setText(String.format("%s **** **** %s",bankInfListBean.cardNo.substring(0,4),bankInfListBean.cardNo.substring(bankInfListBean.cardNo.length()-4)));
        mEtCardNumber.setText(bankInfListBean.cardNo);
        mBankName = bankInfListBean.bankName;
        mTvSelectBank.setText(bankInfListBean.bankName);
        mEtPhone.setText(bankInfListBean.resTel);
        // Puts the cursor after the prefilled phone number.
        mEtPhone.setSelection(mEtPhone.length());

        // Server dates are stored as given, while the date dialogs zero-pad theirs.
        mBillDate = bankInfListBean.billDate;
        mTvBillDate.setText(String.format("每月%s日",mBillDate));
        mPayDate = bankInfListBean.repayDate;
        mTvPayData.setText(String.format("每月%s日",mPayDate));
    }

    private void setBankTextColor() {
        mTvSelectBank.setTextColor(getResources().getColor(R.color.text_black));
    }

    private void setBillTextColor() {
        mTvBillDate.setTextColor(getResources().getColor(R.color.text_black));
    }

    @OnClick(R.id.tvSafe)
    protected void onSafe() {
        XinYongHomeFragment.insurance(this);
    }

    private void setPayTextColor() {
        mTvPayData.setTextColor(getResources().getColor(R.color.text_black));
    }

    @OnClick(R.id.ivSacnCard)
    protected void sacnCard() {
        // Starts the card scanner without its logo and with a zh-Hans locale; onActivityResult
        // reads the scanned number under MY_SCAN_REQUEST_CODE.
        Intent scanIntent = new Intent(this, CardIOActivity.class)
                .putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
                //语言设置
                .putExtra(CardIOActivity.EXTRA_LANGUAGE_OR_LOCALE, "zh-Hans");
        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
    }

    @OnClick(R.id.tvDelete)
    public void deleteCard(){
        // The dialog is shown before its title, text and listeners are set.
        WJDialog dialog = new WJDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setTitle("提示");
        dialog.setContentText("是否删除该信用卡?");
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnConfirmListener(v -> {
            dialog.dismiss();

            // Both onError and onNext hide this loading indicator; onNext finishes only when
            // result.success is true and otherwise shows the server message.
            ToastUtil.showLoading(this, true);
            APIManager.startRequest(service.deleteBankInfo(bankInfListBean.cardNo), new Observer<XYSHCommonResult<Object>>() {
                @Override
                public void onError(Throwable e) {
                    ToastUtil.hideLoading();
                    ToastUtil.error("删除失败");
                }
                @Override
                public void onComplete() {}
                @Override
                public void onSubscribe(Disposable d) {}

                @Override
                public void onNext(XYSHCommonResult<Object> result) {
                    ToastUtil.hideLoading();
                    if (result.success) {
                        ToastUtil.success(result.message);
                        // Posts Event.bankChange on the default EventBus before closing.
                        EventBus.getDefault().post(new EventMessage(Event.bankChange));
                        finish();
                    } else {
                        ToastUtil.error(result.message);
                    }
                }
            });
        });
    }

    @OnClick(R.id.layoutSelectBank)
    protected void selectBank() {
        // Request code 3 is matched in onActivityResult to read the picked bank.
        SelectSupportBankActivity.startForSelect(this, 3);
    }

    @OnClick(R.id.layoutSelectBill)
    protected void selevtBill() {
        if (mBillDateSelectDialog == null) {
            // Its confirm listener, onBillConfirmListener, writes mBillDate and the label.
            mBillDateSelectDialog = new BankSelectDateDialog(this, onBillConfirmListener, "", 28);
        }
        mBillDateSelectDialog.show();
    }

    @OnClick(R.id.layoutSelectPayData)
    protected void selevtPay() {
        if (mPayDateSelectDialog == null) {
            // Its confirm listener, onPayConfirmListener, writes mPayDate and the label.
            mPayDateSelectDialog = new BankSelectDateDialog(this, onPayConfirmListener, "还款日", 29);
        }
        mPayDateSelectDialog.show();
    }

    @OnClick(R.id.tvAdd)
    protected void add() {
        // Removes inner spaces so a formatted entry like "6222 0000 1234" is sent as
        // "622200001234".
        String cardNo = mEtCardNumber.getText().toString().trim().replace(" ", "");
        String phone = mEtPhone.getText().toString().trim();
        String bankName = mBankName;
        // All five values are required; a null or empty value in any of them stops here with an
        // error toast.
        if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(mBillDate) || TextUtils.isEmpty(mPayDate)) {
            ToastUtil.error("请填写完整信息!");
            return;
        }

        // In edit mode, a phone number that differs from the saved resTel needs confirmation
        // first; only the confirm button goes on to checkCard.
        if(mIsEdit && !phone.equals(bankInfListBean.resTel)){
            WJDialog dialog = new WJDialog(this);
            dialog.show();
            dialog.setTitle("确认弹窗");
            dialog.setContentText("修改预留手机号后，该卡在发起新交易时需要重新认证通道哦！");
            dialog.setOnConfirmListener(v -> {
                dialog.dismiss();
                checkCard(cardNo, phone, bankName);
            });
            return;
        }

        checkCard(cardNo, phone, bankName);
    }

    private void checkCard(String cardNo, String phone, String bankName){
        // The request goes out only when BankUtils.checkCard reports the number valid; otherwise
        // an error toast is shown.
        BankUtils.checkCard(this, cardNo,2,(isValid, message) -> {
            if (isValid){
                // Builds the add request with "credit" and, in edit mode, replaces it with the
                // change request, which passes "0" in that position.
                Observable<HashMap<String, String>> obb = service.newBankAdd(cardNo,phone,bankName,"credit",mBillDate, mPayDate);
                if(mIsEdit){
                    obb = service.changeBankInfo(cardNo,phone,bankName,"0",mBillDate, mPayDate);
                }

                ToastUtil.showLoading(this, false);
                // The same observer serves both requests; mIsEdit picks which success or failure
                // text it shows.
                APIManager.startRequest(obb, new Observer<HashMap<String, String>>() {
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.hideLoading();
                        ToastUtil.error(mIsEdit ? "修改失败" : "添加失败");
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HashMap<String, String> resultBody) {
                        // Only a resCode of "0000" counts as success; the event then carries the
                        // phone number along with Event.bankChange.
                        if ("0000".equals(resultBody.get("resCode"))) {
                            ToastUtil.success(mIsEdit ? "修改成功" : "添加成功");
                            EventBus.getDefault().post(new EventMessage(Event.bankChange, phone));
                            finish();
                        } else {
                            // Uses "message" when present and falls back to "resMsg" when it is
                            // empty or missing.
                            String message = resultBody.get("message");
                            message = TextUtils.isEmpty(message)?resultBody.get("resMsg"):message;
                            ToastUtil.error("" + message);
                        }
                        // Loading is hidden after either branch, and onError hides it too, so each
                        // request path clears it.
                        ToastUtil.hideLoading();
                    }
                });

            }else {
                ToastUtil.error("卡号不正确");
            }
        });
    }

    private BankSelectDateDialog.OnConfirmListener onBillConfirmListener = tag -> {
        // Zero-pads the chosen day, e.g. tag 5 gives "05", so the label reads with two digits.
        mBillDate = String.format("%02d", tag);
        mTvBillDate.setText("每月" + mBillDate + "日");
        setBillTextColor();
    };

    private BankSelectDateDialog.OnConfirmListener onPayConfirmListener = tag -> {
        // Same padding as the bill date; the stored string is what add() sends as the repay date.
        mPayDate = String.format("%02d", tag);
        mTvPayData.setText("每月" + mPayDate + "日");
        setPayTextColor();
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A scanned number goes into the card number field; in add mode this fires the watcher,
        // which updates the bank name.
        if (requestCode == MY_SCAN_REQUEST_CODE) {
            if (intent != null && intent.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = intent.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                mEtCardNumber.setText(scanResult.cardNumber);
            }
        } else if (requestCode == 3) {
            if (intent != null) {
                SelectSupportBankItem item = SelectSupportBankActivity.getSelectResult(intent);
                if (item != null) {
                    updateBankName(item.bankName);
                }
            }
        }
    }

    /**
     * Sets mBankName, which add() sends, and updates the label color and the icon for that bank
     * name.
     */
    private void updateBankName(String bankName) {
        mBankName = bankName;
        mTvSelectBank.setText(mBankName);
        mTvSelectBank.setTextColor(getResources().getColor(R.color.text_black));
        ivBankIcon.setImageResource(BankUtils.getBankIconByName(mBankName));
    }

}
