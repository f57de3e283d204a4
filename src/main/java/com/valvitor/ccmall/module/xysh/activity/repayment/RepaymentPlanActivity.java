/*
 * Shows a repayment plan as a summary plus one ViewPager tab per day, in two modes. Preview mode
 * gets the plan from the intent and offers confirmation. In normal mode the plan is fetched by
 * plan number, and ending it is offered only for a running card. Both paths go through showPlan,
 * which keeps the current PlanDetail and rebuilds the pager from its days. Confirming or ending a
 * plan posts Event.bankChange on EventBus and closes the screen.
 */
package com.valvitor.ccmall.module.xysh.activity.repayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.PlanCreateItem;
import com.valvitor.ccmall.module.xysh.bean.PlanDetail;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.module.xysh.bean.XyshUser;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A repayment plan, one tab per day. Opened with a new plan's preview (startForPreview) it
 * confirms the plan (payBackPlanConfirm); opened with a plan number (start) it loads the plan
 * (payBackPlanList) and can end it (terminatePayBackPlan).
 */
public class RepaymentPlanActivity extends BaseActivity {
    private final XyshService mService = ServiceManager.getInstance().createXyshService(XyshService.class);

    private TextView mTvCard;
    private TextView mTvDates;
    private TextView mTvAmount;
    private TextView mTvFee;
    private TextView mTvFrozen;
    private TextView mTvConfirm;
    private TextView mTvTerminate;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Fixed in onCreate from the intent; it decides the title, the confirm button, where the plan
     * comes from, and how each day fragment is built.
     */
    private boolean mIsPreview;
    private String mPlanNo;
    /**
     * Set by showPlan even when null; the pager reads payType from it when building each day.
     */
    private PlanDetail mPlanDetail;
    /**
     * Used both for the header label and, in normal mode, to decide whether the terminate button
     * appears.
     */
    private QueryUserBankCardResult.BankInfListBean mCreditCard;

    public static void startForPreview(Context context, PlanCreateItem planCreateItem, PlanDetail planDetail,
                                       QueryUserBankCardResult.BankInfListBean creditCard,
                                       QueryUserBankCardResult.BankInfListBean debitCard) {
        Intent intent = new Intent(context, RepaymentPlanActivity.class);
        intent.putExtra("isPreview", true);
        // Only the plan number is taken from the created item; the full PlanDetail, also
        // serializable, is passed alongside it.
        intent.putExtra("planNo", planCreateItem.planNo);
        intent.putExtra("planDetail", planDetail);
        intent.putExtra("creditCard", creditCard);
        intent.putExtra("debitCard", debitCard);
        context.startActivity(intent);
    }

    public static void start(Context context, String planNo, QueryUserBankCardResult.BankInfListBean creditCard) {
        Intent intent = new Intent(context, RepaymentPlanActivity.class);
        intent.putExtra("planNo", planNo);
        intent.putExtra("creditCard", creditCard);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_plan);
        mTvCard = findViewById(R.id.tvCardNameAndNo);
        mTvDates = findViewById(R.id.tvPlanDates);
        mTvAmount = findViewById(R.id.tvPlanAmount);
        mTvFee = findViewById(R.id.tvPlanFee);
        mTvFrozen = findViewById(R.id.tvPlanFrozen);
        mTvConfirm = findViewById(R.id.tvConfirm);
        mTvTerminate = findViewById(R.id.tvTerminate);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);

        mIsPreview = getIntent().getBooleanExtra("isPreview", false);
        mPlanNo = getIntent().getStringExtra("planNo");
        mCreditCard = (QueryUserBankCardResult.BankInfListBean) getIntent().getSerializableExtra("creditCard");
        setTitle(mIsPreview ? "预览还款计划" : "还款计划");
        setLeftBlack();
        if (mCreditCard != null) {
            // Without a card extra, the header keeps the text from the layout.
            mTvCard.setText(String.format("%s（%s）", mCreditCard.bankName, BankUtils.cutBankCardNo(mCreditCard.cardNo)));
        }
        mTvConfirm.setVisibility(mIsPreview ? View.VISIBLE : View.GONE);
        // Terminate stays hidden until loadPlan has a response, even for a running plan.
        mTvTerminate.setVisibility(View.GONE);
        mTvConfirm.setOnClickListener(v -> confirmPlan());
        mTvTerminate.setOnClickListener(v -> askTerminate());
        // The tabs follow the pager adapter, so their titles come from getPageTitle once showPlan
        // sets an adapter.
        mTabLayout.setupWithViewPager(mViewPager);

        // A preview never calls the server here; a missing planDetail extra reaches showPlan as
        // null and leaves the screen empty.
        if (mIsPreview) {
            showPlan((PlanDetail) getIntent().getSerializableExtra("planDetail"));
        } else {
            loadPlan();
        }
    }

    private void loadPlan() {
        XyshUser xyshUser = SessionUtil.getInstance().getXyshUserInfo();
        // With no stored xyshUser the phone is sent as null and the server decides what to return.
        APIManager.startRequest(mService.payBackPlanList(xyshUser == null ? null : xyshUser.usrTel, mPlanNo), new Observer<PlanDetail>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(PlanDetail planDetail) {
                // The response can arrive after the activity is closed; updating views or the
                // fragment manager then is skipped.
                if (isDestroyed()) {
                    return;
                }
                showPlan(planDetail);
                // Terminate appears only when both the plan loaded and the card reports itself
                // running.
                boolean running = mCreditCard != null && mCreditCard.isRunning();
                mTvTerminate.setVisibility(running ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // No loading indicator was shown for this request, so the error path only shows a
                // toast.
                ToastUtil.error("还款计划加载失败");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void showPlan(PlanDetail planDetail) {
        mPlanDetail = planDetail;
        if (planDetail == null) {
            return;
        }
        mTvDates.setText(String.format("%s 至 %s", planDetail.startDt, planDetail.endDt));
        // %.2f always prints two decimals, so an amount of 1500 shows as 1500.00.
        mTvAmount.setText(String.format("还款金额 %.2f元", planDetail.consumeAmount));
        mTvFee.setText(String.format("手续费 %.2f元", planDetail.feeAmt));
        mTvFrozen.setText(String.format("启动资金 %.2f元", planDetail.frozenAmt));
        // A plan with no day list gets an empty pager instead of a NullPointerException.
        final List<PlanDetail.PayBackDetailBean> days = planDetail.payBackDetail == null
                ? new ArrayList<>() : planDetail.payBackDetail;
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentStatePagerAdapter calls getItem lazily, so every day fragment reads
                // mPlanNo and mPlanDetail as they are at that moment.
                PlanDetail.PayBackDetailBean day = days.get(position);
                return RepaymentOneDayFragment.newInstance(mIsPreview)
                        .setData(dayItems(day), day.txnDt, mPlanNo, mPlanDetail.payType);
            }

            @Override
            public int getCount() {
                return days.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Any other length, or null, is shown unchanged.
                String date = days.get(position).txnDt;
                // "MM-dd" of "yyyy-MM-dd".
                return date != null && date.length() == 10 ? date.substring(5) : date;
            }
        });
    }

    /**
     * The day's transactions and a closing summary row: when the last repayment arrives and how
     * much comes back that day.
     */
    private static List<PlanDetail.PayBackDetailBean.PlanItem> dayItems(PlanDetail.PayBackDetailBean day) {
        // Example: items paying back 100 and 250, with only the second carrying a repayTime, give
        // a summary row with payMoney 350 and that second repayTime; a day with no data gets only
        // the summary row.
        List<PlanDetail.PayBackDetailBean.PlanItem> items = new ArrayList<>();
        PlanDetail.PayBackDetailBean.PlanItemSummary summary = new PlanDetail.PayBackDetailBean.PlanItemSummary();
        if (day.datas != null) {
            for (PlanDetail.PayBackDetailBean.PlanItem item : day.datas) {
                items.add(item);
                summary.payMoney += item.payBackAmt;
                if (!TextUtils.isEmpty(item.repayTime)) {
                    // A later non-empty repayTime overwrites an earlier one, so the summary keeps
                    // the last one in list order.
                    summary.repayTimeout = item.repayTime;
                }
            }
        }
        // The summary must be a subtype of PlanItem for this add to compile, and it always comes
        // last.
        items.add(summary);
        return items;
    }

    private void confirmPlan() {
        // A preview built without a plan number cannot be confirmed.
        if (TextUtils.isEmpty(mPlanNo)) {
            ToastUtil.error("还款计划不存在");
            return;
        }
        ToastUtil.showLoading(this, true);
        // Disabled while the request runs, so repeated taps cannot send the confirmation twice;
        // both response paths enable it again.
        mTvConfirm.setEnabled(false);
        APIManager.startRequest(mService.payBackPlanConfirm(mPlanNo), new Observer<XYSHCommonResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(XYSHCommonResult<Object> result) {
                ToastUtil.hideLoading();
                mTvConfirm.setEnabled(true);
                if (result.success) {
                    ToastUtil.success("还款计划已提交");
                    // Subscribers to bankChange are told that card or plan state changed before
                    // this screen closes.
                    EventBus.getDefault().post(new EventMessage(Event.bankChange));
                    finish();
                } else {
                    // A failed confirmation keeps the screen open so the user can retry.
                    ToastUtil.error(result.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.hideLoading();
                mTvConfirm.setEnabled(true);
                ToastUtil.error("网络连接失败，请稍后重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void askTerminate() {
        WJDialog dialog = new WJDialog(this);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setContentText("确定终止该还款计划吗？");
        // The cast selects the View.OnClickListener overload for the lambda.
        dialog.setOnCancelListener((View.OnClickListener) v -> dialog.dismiss());
        dialog.setOnConfirmListener(v -> {
            // The dialog closes before the request, so only the loading indicator shows while it
            // runs.
            dialog.dismiss();
            ToastUtil.showLoading(this, true);
            APIManager.startRequest(mService.terminatePayBackPlan(mPlanNo), new Observer<XYSHCommonResult<Object>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(XYSHCommonResult<Object> result) {
                    ToastUtil.hideLoading();
                    if (result.success) {
                        ToastUtil.success("还款计划已终止");
                        EventBus.getDefault().post(new EventMessage(Event.bankChange));
                        // On success the screen closes after the event, as with a confirmation.
                        finish();
                    } else {
                        ToastUtil.error(result.message);
                    }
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
        });
    }
}
