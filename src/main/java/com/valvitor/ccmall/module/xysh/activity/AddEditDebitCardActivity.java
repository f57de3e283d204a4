/*
 * Lets the user add a debit card, or edit or delete one they already have. onCreate reads the
 * intent extras, then sets up the screen in one of two modes. In add mode the bank name comes from
 * three places: the typed card number through a watcher, a bank picked in
 * SelectSupportBankActivity, or a card scan that fills the number field. All of these go through
 * updateBankName, which keeps mBankName in step with the label and icon. Saving runs
 * BankUtils.checkCard, sends an add or change request, then on success posts Event.bankChange and
 * closes. Deleting asks for confirmation first.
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

/**
 * 添加/修改借记卡
 */
public class AddEditDebitCardActivity extends BaseActivity {
    /**
     * Request code for the card scanner; onActivityResult uses it to tell the scan result apart
     * from the bank picker, which uses the literal 3.
     */
    public static final int MY_SCAN_REQUEST_CODE = 10;
    @BindView(R.id.etCardNumber)
    EditText mEtCardNumber;
    @BindView(R.id.ivCardBig)
    SimpleDraweeView mIvCardBig;
    @BindView(R.id.tvBankName)
    TextView mTvBankName;
    @BindView(R.id.layoutCardInfo)
    RelativeLayout mLayoutCardInfo;
    @BindView(R.id.ivSacnCard)
    ImageView mIvSacnCard;
    @BindView(R.id.tvSelectBank)
    TextView mTvSelectBank;
    @BindView(R.id.ivGoSelect)
    ImageView mIvGoSelect;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.tvSafe)
    TextView mTvSafe;
    @BindView(R.id.layoutSafe)
    RelativeLayout mLayoutSafe;
    @BindView(R.id.tvAdd)
    TextView mTvAdd;
    @BindView(R.id.layoutSelectBank)
    LinearLayout mLayoutSelectBank;
    @BindView(R.id.tvDelete)
    TextView mTvDelete;
    @BindView(R.id.ivBankIcon)
    ImageView ivBankIcon;
    @BindView(R.id.tvCardNo)
    TextView tvCardNo;

    /**
     * One service per activity instance, shared by the save request in checkCard and the delete
     * request in deleteCard.
     */
    XyshService service = ServiceManager.getInstance().createXyshService(XyshService.class);
    /**
     * Bank name sent on save: copied from the edited card in edit mode, or set by updateBankName
     * in add mode; add() refuses to continue while it is empty.
     */
    private String mBankName;//银行名称
    /**
     * Chooses the layout and title in initView, the success toast, and whether checkCard sends
     * changeBankInfo or newBankAdd.
     */
    boolean mIsEdit;//是否编辑借记卡
    /**
     * Card being edited; it is read from the intent only in edit mode, and deleteCard takes its
     * cardNo from here.
     */
    QueryUserBankCardResult.BankInfListBean bankInfListBean;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.llCard)
    LinearLayout llCard;
    @BindView(R.id.tvCardholder)
    TextView tvCardholder;
    @BindView(R.id.llCardholder)
    LinearLayout llCardholder;
    /**
     * In edit mode, true hides the delete button.
     */
    private boolean mIsFromAChangePhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_debit_card);
        // Views must be bound before initView touches them, and initIntentData must run first
        // because initView branches on mIsEdit.
        ButterKnife.bind(this);
        BankUtils.downSupportBanks();
        initIntentData();
        initView();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // A missing "isEdit" extra defaults to false, so the screen opens in add mode.
        mIsEdit = intent.getBooleanExtra("isEdit", false);
        mIsFromAChangePhone = intent.getBooleanExtra("isFromAChangePhone", false);
        if (mIsEdit) {
            bankInfListBean = (QueryUserBankCardResult.BankInfListBean) intent.getSerializableExtra("bankInfListBean");
        }
    }

    private void initView() {
        setTitle(mIsEdit ? "编辑储蓄卡" : "添加储蓄卡");
        setLeftBlack();
        if (mIsEdit) {
            //编辑,没有选银行选项，银行卡号设为灰色不可编辑,隐藏风险提示框
            tvTips.setVisibility(View.GONE);
            llCardholder.setVisibility(View.GONE);
            llCard.setVisibility(View.GONE);
            mLayoutSelectBank.setVisibility(View.GONE);
            mLayoutCardInfo.setVisibility(View.VISIBLE);
            mEtCardNumber.setEnabled(false);
            mIvSacnCard.setVisibility(View.GONE);
            mIvGoSelect.setVisibility(View.GONE);
            mLayoutSelectBank.setEnabled(false);
            mLayoutSafe.setVisibility(View.INVISIBLE);
            mTvAdd.setText("保存");
            mTvDelete.setVisibility(View.VISIBLE);
            // This second call decides the final visibility: delete shows only when the screen was
            // not opened with "isFromAChangePhone".
            mTvDelete.setVisibility(mIsFromAChangePhone ? View.GONE : View.VISIBLE);
            setBankTextColor();
            initWithBankInfItem();
        } else {
            XyshUser xyshUserInfo = SessionUtil.getInstance().getXyshUserInfo();
            // In add mode the cardholder line shows the name held in the session user.
            tvCardholder.setText(xyshUserInfo.idNm);
            //添加
            mTvSafe.setText(Html.fromHtml("<font color=\"#333333\">点击投保“</font><font color=\"#D5BA80\">众安保险个人账户资金损失保险</font><font color=\"#333333\"> ”，用卡更安全。</font>"));
            mTvSelectBank.setTextColor(getResources().getColor(R.color.text_gray));
            // Whatever value the watcher hands back goes to updateBankName and becomes the bank
            // name, so the label and icon follow the number as it is typed.
            mEtCardNumber.addTextChangedListener(new UpdateBankNameWatcher(accountNo -> {
                updateBankName(accountNo);
            }));
        }
    }

    /**
     * 填充显示信息
     */
    private void initWithBankInfItem() {
        // Edit mode without a "bankInfListBean" extra leaves every field empty.
        if (bankInfListBean == null)
            return;
        mIvCardBig.setImageResource(BankUtils.getBankIconByName(bankInfListBean.bankName));
        mTvBankName.setText(String.format("%s", bankInfListBean.bankName));
        // Masks the middle of the number, e.g. "6222021234567890" becomes "6222 **** **** 7890";
        // cardNo needs at least four characters for the substrings.
        tvCardNo.setText(String.format("%s **** **** %s", bankInfListBean.cardNo.substring(0, 4), bankInfListBean.cardNo.substring(bankInfListBean.cardNo.length() - 4)));
        // The disabled field still holds the full number, because add() reads the card number from
        // this field when saving.
        mEtCardNumber.setText(bankInfListBean.cardNo);
        mTvSelectBank.setText(bankInfListBean.bankName);
        mBankName = bankInfListBean.bankName;
        mEtPhone.setText(bankInfListBean.resTel);
        // Puts the cursor after the prefilled phone so the user can edit it straight away.
        mEtPhone.setSelection(mEtPhone.length());
    }


    private void setBankTextColor() {
        //编辑状态下设置字体颜色
        mTvSelectBank.setTextColor(getResources().getColor(R.color.text_black));
    }

    @OnClick(R.id.tvSafe)
    protected void onSafe() {
        XinYongHomeFragment.insurance(this);
    }

    @OnClick(R.id.ivSacnCard)
    protected void sacnCard() {
        // The scan result comes back through onActivityResult under MY_SCAN_REQUEST_CODE.
        Intent scanIntent = new Intent(this, CardIOActivity.class);
        // 隐藏card-io logo
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        // 扫描语言界面配置
        scanIntent.putExtra(CardIOActivity.EXTRA_LANGUAGE_OR_LOCALE, "zh-Hans");
        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);

    }

    @OnClick(R.id.layoutSelectBank)
    protected void selectBank() {
        // Request code 3 must match the branch in onActivityResult that reads the picked bank.
        SelectSupportBankActivity.startForSelect(this, 3);
    }

    @OnClick(R.id.tvAdd)
    protected void add() {
        // Strips surrounding and inner spaces, e.g. " 6222 0212 3456 " becomes "622202123456".
        String cardNo = mEtCardNumber.getText().toString().trim().replace(" ", "");
        String phone = mEtPhone.getText().toString().trim();
        String bankName = mBankName;
        // All three are required; the bank name stays empty until one of the updateBankName paths
        // or edit mode has set it.
        if (TextUtils.isEmpty(cardNo) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(bankName)) {
            ToastUtil.error("请填写完整信息!");
            return;
        }
        checkCard(cardNo, phone, bankName);
    }

    private void checkCard(String cardNo, String phone, String bankName) {
        // The check reports its result in a callback; only a card judged valid leads to a network
        // request.
        BankUtils.checkCard(this, cardNo, 1, (isEffective, message) -> {
            if (isEffective) {
                Observable<HashMap<String, String>> add = service.newBankAdd(cardNo, phone, bankName, "debit", null, null);
                // Edit mode sends changeBankInfo with "1"; add mode sends newBankAdd with "debit".
                Observable<HashMap<String, String>> ob = mIsEdit ? service.changeBankInfo(cardNo, phone, bankName, "1", null, null) : add;
                ToastUtil.showLoading(this, false);
                APIManager.startRequest(ob, new Observer<HashMap<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HashMap<String, String> hashMap) {
                        // Only resCode "0000" counts as success; the event carries the phone so
                        // listeners learn the new number.
                        if ("0000".equals(hashMap.get("resCode"))) {
                            ToastUtil.success(mIsEdit ? "修改成功" : "添加成功");
                            EventBus.getDefault().post(new EventMessage(Event.bankChange, phone));
                            finish();
                        } else {
                            // Shows "message" when present, otherwise falls back to "resMsg".
                            String message = hashMap.get("message");
                            ToastUtil.error("" + (TextUtils.isEmpty(message) ? hashMap.get("resMsg") : message));
                        }
                        // Runs after either branch, so the loading indicator is hidden on success
                        // and on a server-side failure alike.
                        ToastUtil.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.hideLoading();
                        // Falls back to a generic network error text when the exception carries no
                        // message.
                        ToastUtil.error(TextUtils.isEmpty(e.getMessage()) ? "网络错误" : e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                ToastUtil.error("卡号不正确");
            }
        });

    }

    /**
     * 删除储蓄卡
     */
    @OnClick(R.id.tvDelete)
    public void deleteCard() {
        WJDialog dialog = new WJDialog(this);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setTitle("提示");
        dialog.setContentText("是否删除该储蓄卡?");
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirming closes the dialog before the request, so a second confirm tap cannot reach
        // this handler on the same dialog.
        dialog.setOnConfirmListener(view -> {
            dialog.dismiss();
            ToastUtil.showLoading(this, true);
            // Deletes by the edited card's number, so this path relies on bankInfListBean having
            // been set in edit mode.
            Observable<XYSHCommonResult<Object>> observable = service.deleteBankInfo(bankInfListBean.cardNo);
            APIManager.startRequest(observable, new Observer<XYSHCommonResult<Object>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(XYSHCommonResult<Object> result) {
                    ToastUtil.hideLoading();
                    if (result.success) {
                        ToastUtil.success(result.message);
                        // Unlike a save, this event carries no phone.
                        EventBus.getDefault().post(new EventMessage(Event.bankChange));
                        finish();
                    } else {
                        ToastUtil.error(result.message);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.hideLoading();
                    ToastUtil.error(TextUtils.isEmpty(e.getMessage()) ? "网络错误" : e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MY_SCAN_REQUEST_CODE) {
            // A cancelled scan returns without the result extra, and then the current number is
            // kept.
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                // Setting the text also triggers the number watcher added in add mode.
                mEtCardNumber.setText(scanResult.cardNumber);
            }
        } else if (requestCode == 3) {
            if (data != null) {
                SelectSupportBankItem result = SelectSupportBankActivity.getSelectResult(data);
                if (result != null) {
                    // The picked bank takes the same path as a typed number, so mBankName, the
                    // label and the icon stay consistent.
                    updateBankName(result.bankName);
                }
            }
        }
    }

    /**
     * Single place that changes the chosen bank: stores it for add(), shows it, switches the label
     * from gray to black, and sets the matching icon.
     */
    private void updateBankName(String bankName) {
        mBankName = bankName;
        mTvSelectBank.setText(mBankName);
        mTvSelectBank.setTextColor(getResources().getColor(R.color.text_black));
        ivBankIcon.setImageResource(BankUtils.getBankIconByName(mBankName));
    }
}
