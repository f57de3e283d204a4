/*
 * Starts a card-to-card collection: the user enters an amount, picks a card to charge and a debit
 * card to receive into, then picks a channel. On create, cardInfoGet(0) and cardInfoGet(1) load
 * the first card of each kind as defaults, and cards picked in BankAdminActivity replace them
 * through onActivityResult. Next checks the amount and both cards, then shows
 * PayChannelBottomSheetDialogFragment. That sheet is captured in onAttachFragment with this
 * activity as its listener, so a channel tap reaches bindCheck. When the server confirms the
 * channel for both cards, SelectCardActivity opens with the channel, amount and cards.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.activity.quick_pay.SelectCardActivity;
import com.valvitor.ccmall.module.xysh.bean.ChannelItem;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.module.xysh.fragment.PayChannelBottomSheetDialogFragment;
import com.valvitor.ccmall.module.xysh.fragment.PayChannelFragment;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class QuickPaymentsActivity extends BaseActivity implements PayChannelFragment.OnChannelClickListener {
    /**
     * The request codes tell onActivityResult which of the two card slots the returned selection
     * fills.
     */
    private static final int REQ_SELECT_CREDIT = 1;
    private static final int REQ_SELECT_DEBIT = 2;

    @BindView(R.id.etTransferAmt)
    EditText etTransferAmt;
    @BindView(R.id.tvPayCard)
    TextView tvPayCard;
    @BindView(R.id.llPayCardContainer)
    LinearLayout llPayCardContainer;
    @BindView(R.id.tvReceiptCard)
    TextView tvReceiptCard;
    @BindView(R.id.llReceiptCardContainer)
    LinearLayout llReceiptCardContainer;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Both stay null until a default load or a user pick fills them; Next and bindCheck refuse to
     * go on while either is null.
     */
    QueryUserBankCardResult.BankInfListBean payCard;
    QueryUserBankCardResult.BankInfListBean receiptCard;

    private XyshService service = ServiceManager.getInstance().createXyshService(XyshService.class);
    /**
     * Amount in yuan. It is set when Next parses the input and kept across recreation, and it is
     * what SelectCardActivity receives.
     */
    float transferAmt = 0;
    /**
     * Set only in onAttachFragment and dismissed once the bind check succeeds.
     */
    private PayChannelBottomSheetDialogFragment dialogFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_payments);
        ButterKnife.bind(this);
        // Only the amount is restored; both cards are fetched again by the two requests below.
        if (savedInstanceState != null) {
            transferAmt = savedInstanceState.getFloat("transferAmt", 0);
        }
        this.setLeftBlack();
        this.setTitle("发起收款");
        this.loadDefaultPayCard();
        this.loadDefaultReceiptCard();
        // Posting the focus request defers it until the view is attached and laid out.
        etTransferAmt.post(new Runnable() {
            @Override
            public void run() {
                etTransferAmt.requestFocus();
            }
        });
    }

    private void loadDefaultReceiptCard() {
        APIManager.startRequest(service.cardInfoGet(1), new Observer<QueryUserBankCardResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(QueryUserBankCardResult queryUserBankCardResult) {
                // Code 1 means success, and only the first card in the list is used; an empty
                // list, another code or an error leaves the card null and its label untouched.
                if (queryUserBankCardResult.code == 1) {
                    if (queryUserBankCardResult.bankInfList.size() > 0)
                        setReceiptCard(queryUserBankCardResult.bankInfList.get(0));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 设置默认的付款卡
     */
    private void loadDefaultPayCard() {
        // Argument 0 fetches the default card to charge, while loadDefaultReceiptCard uses 1 for
        // the receiving card.
        APIManager.startRequest(service.cardInfoGet(0), new Observer<QueryUserBankCardResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(QueryUserBankCardResult queryUserBankCardResult) {
                if (queryUserBankCardResult.code == 1) {
                    if (queryUserBankCardResult.bankInfList.size() > 0)
                        setPayCard(queryUserBankCardResult.bankInfList.get(0));

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof PayChannelBottomSheetDialogFragment) {
            this.dialogFragment = (PayChannelBottomSheetDialogFragment) fragment;
            this.dialogFragment.setOnChannelClickListener(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back; the cards are not saved.
        outState.putFloat("transferAmt", transferAmt);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, QuickPaymentsActivity.class));
    }

    @Override
    public void onChannelClick(int index, ChannelItem item) {
        //校验 渠道 商户, 借记卡,
        this.bindCheck(item);
    }

    /**
     * payCard and receiptCard may still be loading after the activity is recreated, so both are
     * checked here.
     */
    public void bindCheck(ChannelItem channelItem) {
        if (this.payCard == null || this.receiptCard == null) {
            ToastUtil.error("请选择扣款银行卡和到账储蓄卡!");
            return;
        }
        // The overlay is hidden on each outcome below: a response, an error, or completion.
        ToastUtil.showLoading(this, true);
        // Sends the channel's short name, then the receiving card number, then the charged card
        // number.
        APIManager.startRequest(service.bindCheck(channelItem.channelShortName, receiptCard.cardNo, payCard.cardNo),
                new Observer<XYSHCommonResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XYSHCommonResult<Object> objectXYSHCommonResult) {
                        ToastUtil.hideLoading();
                        // Code 1 continues with the amount parsed at Next and then closes the
                        // channel sheet; any other code shows the server's msg and leaves the
                        // sheet open for another choice.
                        if (objectXYSHCommonResult.code == 1) {
                            SelectCardActivity.start(QuickPaymentsActivity.this, channelItem, transferAmt, payCard, receiptCard);
                            dialogFragment.dismiss();
                        } else {
                            ToastUtil.error("" + objectXYSHCommonResult.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.error(e.getMessage());
                        ToastUtil.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        ToastUtil.hideLoading();
                    }
                });
    }


    /**
     * The two card rows open BankAdminActivity for a result, and Next validates before showing the
     * channel sheet.
     */
    @OnClick({R.id.llPayCardContainer, R.id.llReceiptCardContainer, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llPayCardContainer:
                BankAdminActivity.startForSelectCredit(QuickPaymentsActivity.this, REQ_SELECT_CREDIT);
                break;
            case R.id.llReceiptCardContainer:
                BankAdminActivity.startForSelectDebit(QuickPaymentsActivity.this, REQ_SELECT_DEBIT);
                break;
            case R.id.tv_next:
                try {
                    // Checks run in order: empty, parse, minimum, cards. For example "abc" throws
                    // and shows the invalid-amount toast, and "150" parses to 150.0 and is
                    // rejected as under 200. Because transferAmt is assigned before the minimum
                    // check, a rejected 150 still stays in the field.
                    if (TextUtils.isEmpty(etTransferAmt.getText().toString().trim())) {
                        ToastUtil.error("交易金额不能为空!");
                        return;
                    }
                    transferAmt = Float.valueOf(etTransferAmt.getText().toString().trim());
                } catch (Exception e) {
                    ToastUtil.error("请输入有效的交易金额!");
                    return;
                }
                if (transferAmt < 200) {
                    ToastUtil.error("输入交易金额不能低于200元");
                    return;
                }

                if (this.payCard == null || this.receiptCard == null) {
                    ToastUtil.error("请选择扣款银行卡和到账储蓄卡!");
                    return;
                }
                // The sheet receives both cards, and its channel taps come back through
                // onChannelClick.
                PayChannelBottomSheetDialogFragment.newInstance(payCard, receiptCard).show(getSupportFragmentManager(), "PayChannelBottomSheetDialogFragment");
                break;
        }
    }

    private void setPayCard(QueryUserBankCardResult.BankInfListBean item) {
        this.payCard = item;
        // The label shows the bank name and BankUtils.cutBankCardNo's form of the number, and
        // switching to the black text colour replaces the placeholder look.
        tvPayCard.setText(String.format("%s(%s)", item.bankName, BankUtils.cutBankCardNo(item.cardNo)));
        tvPayCard.setTextColor(getResources().getColor(R.color.text_black));
    }


    private void setReceiptCard(QueryUserBankCardResult.BankInfListBean item) {
        this.receiptCard = item;
        tvReceiptCard.setText(String.format("%s(%s)", item.bankName, BankUtils.cutBankCardNo(item.cardNo)));
        tvReceiptCard.setTextColor(getResources().getColor(R.color.text_black));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or a missing Intent leave the current card unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQ_SELECT_CREDIT) {
                this.setPayCard(BankAdminActivity.getSelectResult(data));
            } else if (requestCode == REQ_SELECT_DEBIT) {
                this.setReceiptCard(BankAdminActivity.getSelectResult(data));
            }
        }
    }
}
