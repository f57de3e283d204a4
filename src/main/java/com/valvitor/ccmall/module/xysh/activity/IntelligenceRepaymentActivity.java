/*
 * Collects the inputs for a credit card repayment plan (card, repayment amount, start funds, dates
 * and a full or semi automatic type) and turns them into a plan preview. The card comes from the
 * launching intent or from the server's card list, and the card's repay day sets the default end
 * date. onNext validates the form and opens the payment channel sheet. Picking a channel either
 * asks for a debit card (semi) or goes straight to doCreatePlan (full), and the created plan opens
 * the preview screen. The steps share state through fields such as type, creditCardItem,
 * channelItem, debitCard, the amounts and the date strings.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SpannableStringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.DateUtils;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.activity.repayment.RepaymentPlanActivity;
import com.valvitor.ccmall.module.xysh.bean.ChannelItem;
import com.valvitor.ccmall.module.xysh.bean.PlanCreateItem;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.fragment.PayChannelBottomSheetDialogFragment;
import com.valvitor.ccmall.module.xysh.fragment.SelectDateDialogFragment;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.module.xysh.helper.PayBackPlanCreateHelper;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.component.dialog.ConfirmRepaymentDialog;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.regex.Pattern;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class IntelligenceRepaymentActivity extends BaseActivity {
    /**
     * Only 0 and 1 are valid types: the switch button cycles with ++type % 2, and switchTypeTo
     * throws for any other value.
     */
    public static final int REPAY_TYPE_FULL_AUTOMATION = 0;//全自动
    public static final int REPAY_TYPE_SEMI_AUTOMATION = 1;//半自动
    @BindView(R.id.tvCardNameAndNo)
    TextView tvCardNameAndNo;
    @BindView(R.id.tvBillDate)
    TextView tvBillDate;
    @BindView(R.id.tvPayDate)
    TextView tvPayDate;
    @BindView(R.id.et_repayment_money)
    EditText etRepaymentMoney;
    @BindView(R.id.et_start_money)
    EditText etStartMoney;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tvSwitchType)
    TextView tvSwitchType;
    @BindView(R.id.tvTipsRepay)
    TextView tvTipsRepay;
    @BindView(R.id.ivBankCardIcon)
    SimpleDraweeView ivBankCardIcon;
    /**
     * Created once per activity and used only for the card list request in loadDefaultCreditCard.
     */
    private XyshService service = ServiceManager.getInstance().createXyshService(XyshService.class);
    /**
     * Starts as full automatic; initView applies it to the UI through switchTypeTo.
     */
    private int type = REPAY_TYPE_FULL_AUTOMATION;
    /**
     * Set from the intent, from the server list or from a card selection result. It stays null
     * until one of these arrives, and onNext refuses to continue while it is null.
     */
    private QueryUserBankCardResult.BankInfListBean creditCardItem; //选中的信用卡

    /**
     * Captured in onAttachFragment when the channel sheet attaches, so the confirm dialog's cancel
     * button can dismiss it.
     */
    private PayChannelBottomSheetDialogFragment dialogFragment;
    /**
     * Set when a channel is picked; doCreatePlan stops with an error while it is still null.
     */
    private ChannelItem channelItem;
    /**
     * Only set in semi automatic mode after a debit card is selected; it is handed to the preview
     * screen and stays null in full automatic mode.
     */
    private QueryUserBankCardResult.BankInfListBean debitCard;

    /**
     * Defaults to today, or tomorrow from 17:00 on (see initStartDate); the start date picker can
     * replace it.
     */
    private String startDate; // 格式：yyyy-MM-dd
    /**
     * Defaults to the day before the next repay day (see initEndDate); the end date picker can
     * replace it.
     */
    private String endDate; // 格式：yyyy-MM-dd


    /**
     * Request codes for onActivityResult; only the card and debit card codes are handled there.
     */
    public static final int REQUEST_CODE_SELECT_CARD = 1;//选择信用卡
    public static final int REQ_CODE_SELECT_CHANNEL = 2;
    public static final int REQ_CODE_SELECT_DEBIT_CARD = 3;//选择储蓄卡

    /**
     * Passed to showDatePicker and compared again inside its listener to decide which date field
     * receives the result.
     */
    public static final int DIALOG_SELECT_START_DATE = 2;//开始时间
    public static final int DIALOG_SELECT_END_DATE = 3;//结束时间
    public static final int DIALOG_SELECT_CUSTOM_DATE = 3;//自定义时间

    /**
     * Static, so the semi automatic notice appears once per process rather than once per activity
     * instance.
     */
    private static boolean isSwitchMsgShown;
    /**
     * Read from the input in onNext and passed to plan creation; onRepayChange uses its own local
     * value instead.
     */
    private float repayMoney;

    @OnClick({R.id.flTipContainer, R.id.tvSwitchType, R.id.tvCheckPlan, R.id.tv_next,
            R.id.ll_end_time, R.id.ll_start_time, R.id.ll_use_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCheckPlan:
                finish();
                break;
            case R.id.tv_next:
                onNext();
                break;
            case R.id.ll_end_time: //结束时间
                showDatePicker(DIALOG_SELECT_END_DATE);
                break;
            case R.id.ll_start_time: //开始时间
                showDatePicker(DIALOG_SELECT_START_DATE);
                break;
            case R.id.tvSwitchType:
                // Toggles between the two types: 0 becomes 1, and 1 becomes 2 % 2 = 0;
                // switchTypeTo then stores the result back into type.
                switchTypeTo(++type % 2);
                break;
            case R.id.ll_use_help:
                UpdateDescActivity.start(this);
                // Recording the visit here means onNext will not force the help screen again in
                // semi automatic mode.
                hadOpenedUseHelp = true;
                break;
            case R.id.flTipContainer:
                flTipContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the form without a card, so loadDefaultCreditCard fetches one from the server.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IntelligenceRepaymentActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the card as the "creditCard" extra, which loadDefaultCreditCard uses on first load
     * instead of making a request.
     */
    public static void start(Context context, QueryUserBankCardResult.BankInfListBean creditCard) {
        Intent intent = new Intent(context, IntelligenceRepaymentActivity.class);
        intent.putExtra("creditCard", creditCard);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligence_repayment);
        ButterKnife.bind(this);
        setTitle("填写还款信息");
        setLeftBlack();
        // Checked shows the multi-date picker row and hides the start/end range row; onNext uses
        // the same switch state to decide which dates must be present.
        swChangeTimeType.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                llDateTypeCustom.setVisibility(View.VISIBLE);
                llDateTypeRange.setVisibility(View.GONE);
            } else {
                llDateTypeCustom.setVisibility(View.GONE);
                llDateTypeRange.setVisibility(View.VISIBLE);
            }
        });
        loadDefaultCreditCard();
        // Recalculates the tips on every edit. The focus listener below is needed because the semi
        // automatic estimate is skipped while this field still has focus.
        etRepaymentMoney.addTextChangedListener(UiUtils.createSimpleTextWatcher(() -> onRepayChange()));
        etRepaymentMoney.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                onRepayChange();
            }
        });
        etStartMoney.addTextChangedListener(UiUtils.createSimpleTextWatcher(() -> onStartChange()));
        initView();
        // When the keyboard opens while the start funds field is focused, the view scrolls so the
        // tip text under it stays visible.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                if (etStartMoney.hasFocus()) {
                    scrollTo(tvTips);
                }
            }
        });
        initStartDate();
        // Posting defers the focus request until the view has been attached and laid out.
        etRepaymentMoney.post(new Runnable() {
            @Override
            public void run() {
                etRepaymentMoney.requestFocus();
            }
        });
    }

    /**
     * Formats the earliest start date: at 18:30 on the 5th the hour check moves it to the 6th,
     * while at 16:59 it stays on the 5th.
     */
    private void initStartDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (hour >= 17) { //下午17点之后开始日期 后移
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        this.startDate = dateFormat.format(c.getTime());
        this.tvStartTime.setText(this.startDate);
    }

    /**
     * repayDate must be numeric or parseInt throws; initWithCreditCard filters empty and all-zero
     * values before calling. With repay day 10, today the 5th gives the 10th of this month, and
     * today the 12th gives the 10th of next month; stepping back one day yields the 9th in both
     * cases.
     */
    private void initEndDate(String repayDate) {
        int d = Integer.parseInt(repayDate);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int nowDay = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, d);
        if (nowDay >= d) {
            c.add(Calendar.MONTH, 1);
        }
        c.add(Calendar.DAY_OF_MONTH, -1);
        // finalEndDate keeps this computed limit even after the user picks another end date;
        // doCreatePlan compares plan dates against it.
        this.finalEndDate = dateFormat.format(c.getTime());
        this.endDate = dateFormat.format(c.getTime());
        this.tvEndTime.setText(this.endDate);
    }

    /**
     * Measures the target view's offset from the scroll content's top, then scrolls so the view's
     * bottom meets the scroll view's bottom: offset 800, height 40 and viewport 600 scroll to 240.
     */
    private void scrollTo(View view) {
        int[] llPostion = new int[2];
        int[] viewPosition = new int[2];
        llContent.getLocationInWindow(llPostion);
        view.getLocationInWindow(viewPosition);
        int offset = viewPosition[1] - llPostion[1];
        scrollView.smoothScrollTo(0, offset + view.getHeight() - scrollView.getHeight());
    }

    /**
     * Applies the initial type and computes the first tips.
     */
    private void initView() {
        switchTypeTo(type);
        onRepayChange();
    }

    /**
     * Runs from onCreate and again from onRestart. On restart creditCardItem is already set, so
     * the list is fetched again and the same card is picked by cardNo, which brings in bill and
     * repay days edited on another screen.
     */
    private void loadDefaultCreditCard() {
        QueryUserBankCardResult.BankInfListBean creditCard =
                (QueryUserBankCardResult.BankInfListBean) getIntent().getSerializableExtra("creditCard");
        // On first load, a card passed in the intent takes priority and no request is made.
        // Otherwise the current card, or else the first card, from the server is used.
        if (creditCard != null && creditCardItem == null) {
            this.creditCardItem = creditCard;
            initWithCreditCard(creditCardItem);
            return;
        }
        APIManager.startRequest(service.cardInfoGet(0),
                new Observer<QueryUserBankCardResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QueryUserBankCardResult value) {
                        // The response can arrive after the activity is gone; views must not be
                        // touched then.
                        if (isDestroyed()) return;
                        if (value.bankInfList != null && !value.bankInfList.isEmpty()) {
                            // Falls back to the first card when there is no current card, or when
                            // the current card's number is not in the new list.
                            QueryUserBankCardResult.BankInfListBean selected = value.bankInfList.get(0); //默认选中第一张
                            if (creditCardItem != null) {
                                for (QueryUserBankCardResult.BankInfListBean card : value.bankInfList) {
                                    if (card != null && TextUtils.equals(card.cardNo, creditCardItem.cardNo)) {
                                        selected = card;
                                        break;
                                    }
                                }
                            }
                            creditCardItem = selected;
                            initWithCreditCard(creditCardItem);
                        } else {
                            // An empty or missing list leaves no card to use, so the user is
                            // offered the card management screen.
                            askingWhetherAddCreditCard();
                        }
                    }

                    // Failures are ignored, leaving whatever card was already shown.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }
        );
    }

    /**
     * Both buttons close the dialog; only confirm opens card management, and the form stays open
     * underneath.
     */
    private void askingWhetherAddCreditCard() {
        WJDialog dialog = new WJDialog(this);
        dialog.show();
        dialog.setContentText("当前没有信用卡，是否去添加？");
        dialog.setTitle("提示");
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnConfirmListener(v -> {
            dialog.dismiss();
            BankAdminActivity.start(IntelligenceRepaymentActivity.this);
        });
    }

    /**
     * @return true-所有are 0
     */
    private boolean isAllZero(String str) {
        // Matches one or more zeros only: "0" and "00" match, "10" does not, and the empty string
        // does not match because + needs at least one character.
        return Pattern.matches("^0+$", str);
    }

    /**
     * Fills the card header. When the bill or repay day is missing or all zeros, it returns before
     * initEndDate, so endDate and finalEndDate stay unset until the card is fixed.
     */
    private void initWithCreditCard(QueryUserBankCardResult.BankInfListBean item) {
        if (item == null) return;
        ivBankCardIcon.setImageResource(BankUtils.getBankIconByName(item.bankName));
        tvCardNameAndNo.setText(String.format("%s（%s）", item.bankName, BankUtils.cutBankCardNo(item.cardNo)));
        tvBillDate.setText(String.format("账单日  %s日", item.billDate));
        tvPayDate.setText(String.format("还款日  %s日", item.repayDate));
        if (TextUtils.isEmpty(item.repayDate) || TextUtils.isEmpty(item.billDate)
                || isAllZero(item.repayDate) || isAllZero(item.billDate)) {
            WJDialog wjDialog = new WJDialog(this);
            wjDialog.show();
            wjDialog.setTitle("提示");
            wjDialog.setContentText("需要设置账单日/还款日,是否去设置？");
            // Not cancelable, so the user must either edit the card or leave the form. Editing
            // returns through onRestart, which reloads the card.
            wjDialog.setCancelable(false);
            wjDialog.setOnConfirmListener(view -> {
                wjDialog.dismiss();
                Intent intent = new Intent(this, AddEditXinYongActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("bankInfListBean", item);
                startActivity(intent);
            });
            wjDialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wjDialog.dismiss();
                    // Cancelling closes the form because no plan can be built without both days.
                    finish();
                }
            });
            return;
        }
        initEndDate(item.repayDate); //加载最后日期
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadDefaultCreditCard();
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops: card present, amount of
     * at least 200, positive start funds, a valid semi automatic start amount, the help screen
     * once in semi mode, and then dates in full mode.
     */
    private void onNext() {
        if (creditCardItem == null) {
            ToastUtil.error("请选择信用卡！");
            return;
        }
        // repayMoney and startMoney are read fresh each time. Empty or unparsable input reads as
        // 0, which fails the checks below.
        try {
            repayMoney = getEtFloat(etRepaymentMoney);
            startMoney = getEtFloat(etStartMoney);
        } catch (Exception e) {
            //输入不合法时金额按0处理
        }
        if (repayMoney < 200) {
            ToastUtil.error("还款金额不能小于200");
            return;
        }
        if (startMoney <= 0) {
            ToastUtil.error("请填写启动资金");
            return;
        }
        // startMoneyIsAllow and errorMsg are both set by updateSemiAutoTipsForStartMoney, so the
        // toast repeats the last tip shown.
        if (type == REPAY_TYPE_SEMI_AUTOMATION && !startMoneyIsAllow) {
            ToastUtil.error(errorMsg);
            return;
        }
        // The first semi automatic submit opens the help screen instead of continuing; pressing
        // next again then proceeds.
        if (!hadOpenedUseHelp && type == REPAY_TYPE_SEMI_AUTOMATION) {
            UpdateDescActivity.start(this);
            hadOpenedUseHelp = true;
            return;
        }
        // Dates are only required in full automatic mode; semi mode hides the date container.
        if (type == REPAY_TYPE_FULL_AUTOMATION) {
            if (swChangeTimeType.isChecked()) {
                if (customDate == null || customDate.isEmpty()) {
                    ToastUtil.error("请选择还款日期");
                    return;
                }
            } else if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
                ToastUtil.error("请选择开始日期和结束日期");
                return;
            }
        }
        // The channel choice comes back through the listener installed in onAttachFragment.
        PayChannelBottomSheetDialogFragment.newInstance(creditCardItem, type)
                .show(getSupportFragmentManager(), "PayChannelBottomSheetDialogFragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_SELECT_CARD://选择信用卡
                handleSelectCardResult(data);
                break;

            case REQ_CODE_SELECT_DEBIT_CARD:
                handleSelectDebitCardResult(data);
                break;
        }

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof PayChannelBottomSheetDialogFragment) {
            dialogFragment = (PayChannelBottomSheetDialogFragment) fragment;
            dialogFragment.setOnChannelClickListener((position, channel) -> {
                channelItem = channel;//保存选中的通道
                if (type == REPAY_TYPE_SEMI_AUTOMATION) {
                    BankAdminActivity.startForSelectDebit(IntelligenceRepaymentActivity.this, REQ_CODE_SELECT_DEBIT_CARD);
                } else if (type == REPAY_TYPE_FULL_AUTOMATION) {
                    doCreatePlan(null);
                }
            });
        }
    }

    /**
     * Reads the "channel" extra and then takes the same type-based next step as the sheet
     * listener.
     */
    private void handleSelectChannelResult(Intent data) {
        if (data == null) return;
        channelItem = (ChannelItem) data.getSerializableExtra("channel");
        if (type == REPAY_TYPE_SEMI_AUTOMATION) {
            BankAdminActivity.startForSelectDebit(this, REQ_CODE_SELECT_DEBIT_CARD);
        } else if (type == REPAY_TYPE_FULL_AUTOMATION) {
            doCreatePlan(null);
        }
    }

    /**
     * Stores the chosen debit card for the preview and creates the plan with its number.
     */
    private void handleSelectDebitCardResult(Intent data) {
        debitCard = BankAdminActivity.getSelectResult(data);//保存选中的储蓄卡
        doCreatePlan(debitCard.cardNo);
    }

    /**
     * @param debitCardNo 储蓄卡卡号
     */
    private void doCreatePlan(String debitCardNo) {
        if (channelItem == null) {
            ToastUtil.error("请先选择通道！");
            return;
        }
        ToastUtil.showLoading(this);
        PayBackPlanCreateHelper.create(
                repayMoney,
                startMoney,
                startDate,
                endDate,
                creditCardItem.cardNo,
                channelItem.paymentChannelId,
                "",
                type,
                debitCardNo,
                new PayBackPlanCreateHelper.CreateCallBack() {
                    @Override
                    public void created(PlanCreateItem planCreateItem) {
                        // All three dates are parsed to timestamps and compared with finalEndDate,
                        // the day before the repay day.
                        long startDateStamp = DateUtils.dateToStamp(startDate);
                        long longFinalEndDate = DateUtils.dateToStamp(finalEndDate);
                        long endDateStamp = DateUtils.dateToStamp(planCreateItem.endDate);
                        // When the chosen start is already past that limit, the plan is previewed
                        // without asking.
                        if (startDateStamp > longFinalEndDate) { //开始日期晚于最后结束日期，不弹确认框
                            loadPreview(planCreateItem);
                            return;
                        }
                        // If the limit is the 9th and the plan ends on the 12th, the user must
                        // confirm before the preview; a plan ending on or before the 9th goes
                        // straight to the preview.
                        if (endDateStamp > longFinalEndDate) { //planCreateItem是计算后的正常结束日期
                            ConfirmRepaymentDialog dialog = new ConfirmRepaymentDialog(IntelligenceRepaymentActivity.this);
                            dialog.setOnConfirmListener(v -> {
                                loadPreview(planCreateItem);
                            });
                            dialog.setOnBtnCancelListener(v -> {
                                // Cancelling closes the channel sheet and leaves the user on the
                                // form to change the inputs.
                                dialogFragment.dismiss();
                            });
                            dialog.show();
                        } else {
                            loadPreview(planCreateItem);
                        }
                    }
                }
        );
    }

    /**
     * Empty or non-numeric text makes Float.valueOf throw, and the catch returns 0; "12.5" returns
     * 12.5.
     */
    private float getEtFloat(EditText et) {
        String str = et.getText().toString();
        try {
            return Float.valueOf(str);
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * 还款金额变化
     */
    private void onRepayChange() {
        float repayMoney = getEtFloat(etRepaymentMoney);
        getEtFloat(etStartMoney);//暂时无用
        if (type == REPAY_TYPE_FULL_AUTOMATION) {
            tvTips.setText("请确保剩余额度大于启动资金，以避免计划失败造成逾期");
        } else if (type == REPAY_TYPE_SEMI_AUTOMATION) {
            updateSemiAutoTipsForRepayMoney(repayMoney);
            etStartMoney.setText("");
        }
    }

    /**
     * 启动资金
     */
    private void onStartChange() {
        getEtFloat(etRepaymentMoney);//暂时无用
        float startMoney = getEtFloat(etStartMoney);
        if (type == REPAY_TYPE_FULL_AUTOMATION) {
            tvTips.setText("请确保剩余额度大于启动资金，以避免计划失败造成逾期");
        } else if (type == REPAY_TYPE_SEMI_AUTOMATION) {
            updateSemiAutoTipsForStartMoney(startMoney);
        }
    }

    /**
     * 半自动下的提示
     */
    private float launchMoney;//预估启动资金

    /**
     * Repayment amount spread over the days left before the repay day; stays 0 when no estimate is
     * made.
     */
    private float averageMoney;//每天平均多少

    /**
     * Read from the input in onNext and passed to plan creation and to the preview detail.
     */
    private float startMoney;//启动资金

    /**
     * Resets both estimates to 0 first. Whenever it returns without computing them (outside the
     * window, under 200, field focused or no days left), the start funds check falls back to the
     * 300 floor.
     */
    private void updateSemiAutoTipsForRepayMoney(float repayMoney) {
        tvTipsRepay.setText("");
        if (etRepaymentMoney.getText().length() == 0) return;
        int billDay;
        int repayDay;
        try {
            billDay = Integer.valueOf(creditCardItem.billDate);
            repayDay = Integer.valueOf(creditCardItem.repayDate);
        } catch (Exception e) {
            ToastUtil.error("账单日或还款日不正确，请重新设置！");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        launchMoney = 0;
        averageMoney = 0;
        // Outside the bill-to-repay window no tip is shown.
        if (isNotInRepayDay(nowDay, nowHour, billDay, repayDay)) {
            tvTipsRepay.setText("");
        } else if (repayMoney < 200) {
            tvTipsRepay.setText("还款金额不低于200.00元");
        } else {
            // Skipped while typing; the focus listener reruns this once the field loses focus.
            if (etRepaymentMoney.hasFocus()) return;
            int lastRepayDay;
            // Counts the days left until the repay day. If the bill day comes before the repay day
            // in the month, or today is not past the repay day, it is a plain difference.
            // Otherwise it wraps through the current month's length: with bill 25, repay 10, today
            // the 28th and a 30-day month, that is 10 + (30 - 28) = 12.
            if (billDay < repayDay || nowDay <= repayDay) {
                lastRepayDay = repayDay - nowDay;//距离还款日期
            } else {
                lastRepayDay = repayDay + (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - nowDay);
            }
            // Example: bill day 1, repay day 10, today the 5th at 10:00 gives 10 - 5 = 5, plus 1 =
            // 6 days; an amount of 6000 then gives launchMoney 480 and averageMoney 1000.
            if (nowHour < 17) { //17点前当天也计算在内
                lastRepayDay += 1;
            }
            if (lastRepayDay <= 0) return; //还款日当天17点后无剩余天数
            launchMoney = repayMoney * 0.08f;
            averageMoney = repayMoney / lastRepayDay;
        }
    }

    //错误提示内容
    private String errorMsg = "启动资金不正确";
    /**
     * False until a start amount passes the check, so a semi automatic submit is blocked before
     * any valid entry.
     */
    private boolean startMoneyIsAllow;
    /**
     * Floor for the lower bound: the minimum start funds is never below 300.
     */
    private final float downLimit = 300.0f;

    /**
     * Sorts the two estimates into min and max, then raises min to 300. With launch 480 and
     * average 1000: 400 is rejected with a 480.00 minimum, 600 is accepted with a warning, and
     * 1200 is accepted silently. With both estimates at 0, any amount of 300 or more is accepted
     * without a tip.
     */
    private void updateSemiAutoTipsForStartMoney(float startMoney) {
        tvTips.setText("");
        if (etStartMoney.getText().length() == 0) return;
        float min = averageMoney;
        float max = launchMoney;
        if (min > max) {
            float tmp = min;
            min = max;
            max = tmp;
        }
        if (downLimit > min) min = downLimit;
        if (startMoney < min) {
            errorMsg = String.format("启动资金不得低于%.2f", min);
            tvTips.setText(errorMsg);
            startMoneyIsAllow = false;
        } else if (startMoney >= min && startMoney < max) {
            errorMsg = "资金过低，无法在还款日前全额还清账单，请留意。";
            tvTips.setText(errorMsg); //资金过低，无法在还款日前全额还清账单，请留意。
            startMoneyIsAllow = true;
        } else {
            startMoneyIsAllow = true;
        }
    }

    /**
     * @param nowDayNum       当前日 eg:5
     * @param hour            eg:16 //小时数
     * @param billDate        账单日  eg:1
     * @param repaymentDayNum 还款日 eg:10
     */
    private boolean isNotInRepayDay(int nowDayNum, int hour, int billDate, int repaymentDayNum) {
        if (billDate < repaymentDayNum) {
            return !(nowDayNum >= billDate && nowDayNum <= repaymentDayNum) || (nowDayNum == repaymentDayNum && hour > 17);
        }
        return !(nowDayNum >= billDate || (nowDayNum <= repaymentDayNum && !(nowDayNum == repaymentDayNum && hour > 17)));
    }

    /**
     * 根据Plan信息加载预览界面
     */
    private void loadPreview(PlanCreateItem planCreateItem) {
        RepaymentPlanActivity.startForPreview(this, planCreateItem, PayBackPlanCreateHelper.PlanCreateItem2PlanDetail(planCreateItem, startMoney, type), creditCardItem, debitCard);
        finish();
    }


    /**
     * Shows the newly selected card; a missing result intent leaves the current card.
     */
    private void handleSelectCardResult(Intent data) {
        if (data == null) return;
        creditCardItem = (QueryUserBankCardResult.BankInfListBean) data.getSerializableExtra("selectedCard");
        initWithCreditCard(creditCardItem);
    }

    /**
     * Opens a single-date picker preset to the current value; an empty selection changes nothing,
     * and otherwise the first entry replaces the chosen date.
     */
    private void showDatePicker(final int reqCode) {
        String selectedDate = null;
        if (reqCode == DIALOG_SELECT_START_DATE) {
            selectedDate = startDate;
        } else if (reqCode == DIALOG_SELECT_END_DATE) {
            selectedDate = endDate;
        }
        SelectDateDialogFragment
                .newInstanceWithSingle(selectedDate)
                .setOnSelectListener(new SelectDateDialogFragment.OnSelectListener() {
                    @Override
                    public void onSelect(Set<String> result) {
                        String[] arr = result.toArray(new String[0]);
                        if (arr == null || arr.length == 0) {
                            return;
                        }
                        if (reqCode == DIALOG_SELECT_START_DATE) {
                            startDate = arr[0];
                            tvStartTime.setText(startDate);
                        } else if (reqCode == DIALOG_SELECT_END_DATE) {
                            endDate = arr[0];
                            tvEndTime.setText(endDate);
                        }
                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Filled by the multi-date picker; onNext only checks that it is present and not empty when
     * the custom switch is on.
     */
    private Set<String> customDate;
    /**
     * Limit computed in initEndDate; unlike endDate it is not changed by the picker.
     */
    private String finalEndDate;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.sw_change_time_type)
    Switch swChangeTimeType;//切换开关
    @BindView(R.id.tv_custom_date)
    TextView tvCustomDate;
    @BindView(R.id.ll_date_type_range)
    LinearLayout llDateTypeRange;
    @BindView(R.id.ll_date_type_custom)
    LinearLayout llDateTypeCustom;
    @BindView(R.id.ll_time_container)
    LinearLayout llTimeContainer;//日期选择

    /**
     * Per instance, so each new form shows the help screen on the first semi automatic submit
     * again.
     */
    private boolean hadOpenedUseHelp;

    @BindView(R.id.flTipContainer)
    FrameLayout flTipContainer;
    @BindView(R.id.tvTipText)
    TextView tvTipText;//注意：手动还款！点击切换
    @BindView(R.id.llContent)
    LinearLayout llContent;

    @BindView(R.id.ll_use_help)
    LinearLayout ll_use_help;

    /**
     * Joins the picked dates with commas and drops the trailing one: {"a", "b"} shows "a,b" in the
     * set's iteration order. An empty result still replaces customDate but leaves the shown text
     * as it was.
     */
    @OnClick(R.id.tv_custom_date)
    public void onSelectCustomDate() {
        SelectDateDialogFragment
                .newInstanceWithMultiple(customDate)
                .setOnSelectListener(new SelectDateDialogFragment.OnSelectListener() {
                    @Override
                    public void onSelect(Set<String> result) {
                        customDate = result;
                        if (!result.isEmpty()) {
                            StringBuilder datesString = new StringBuilder();
                            for (String date : result) {
                                datesString.append(date);
                                datesString.append(",");
                            }

                            tvCustomDate.setText(datesString.substring(0, datesString.length() - 1));
                        }
                    }
                })
                .show(getSupportFragmentManager());
    }


    /**
     * Stores the type and adjusts the layout: semi hides the dates and shows the help row and a
     * one-time notice, full shows the dates. Clearing both amounts at the end fires the text
     * watchers, so the tips are recomputed for the new type.
     */
    private void switchTypeTo(int t) {
        this.type = t;
        flTipContainer.setVisibility(View.GONE);
        if (REPAY_TYPE_SEMI_AUTOMATION == t) {
            llTimeContainer.setVisibility(View.GONE);
            tvSwitchType.setText("切换为全自动");
            ll_use_help.setVisibility(View.VISIBLE);
            int color = Color.parseColor("#E1B15A");
            if (!isSwitchMsgShown) {//仅首次切换时显示提示
                flTipContainer.setVisibility(View.VISIBLE);
                SpannableStringBuilder first =
                        SpannableStringUtils.getBuilder("注意：").setForegroundColor(color).create();
                SpannableStringBuilder second =
                        SpannableStringUtils.getBuilder("手动还款！").setForegroundColor(color).create();
                SpannableStringBuilder third =
                        SpannableStringUtils.getBuilder("点击切换").setForegroundColor(color).setClickSpan(
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        flTipContainer.setVisibility(View.GONE);
                                        // The link in the notice acts like the switch button,
                                        // which turns semi automatic back into full automatic.
                                        onViewClicked(tvSwitchType);
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(color);
                                        ds.setUnderlineText(false);
                                    }
                                }
                        ).create();
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(first).
                        append("本次计划消费到账储蓄卡，需自行").
                        append(second).
                        append("若需自动还入，请").
                        append(third);
                // The movement method is needed for the ClickableSpan to receive taps.
                tvTipText.setMovementMethod(LinkMovementMethod.getInstance());
                tvTipText.setText(ssb);
                isSwitchMsgShown = true;
            } else {
                flTipContainer.setVisibility(View.GONE);
            }
        } else if (REPAY_TYPE_FULL_AUTOMATION == t) {//全自动
            llTimeContainer.setVisibility(View.VISIBLE);
            tvSwitchType.setText("切换为半自动");
            ll_use_help.setVisibility(View.INVISIBLE);
        } else {
            // Reached only with a value other than 0 or 1.
            throw new IllegalStateException("type was error: " + t);
        }
        etRepaymentMoney.setText("");
        etStartMoney.setText("");
    }
}
