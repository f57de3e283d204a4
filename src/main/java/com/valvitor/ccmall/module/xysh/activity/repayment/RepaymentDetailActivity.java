/*
 * Shows one credit card's repayment plan screen: onCreate reads the card that start() put in the
 * intent, fills the header views from it, then builds a four-page ViewPager of
 * RepaymentPlanListFragment pages numbered 0 to 3. The four tab TextViews and the pager are kept
 * in step both ways: tapping a tab calls setCurrentItem, and each page selection clears every tab
 * and selects the one matching the new position. The card is read once in onCreate and is shared
 * by the header code and every page the adapter creates.
 */
package com.valvitor.ccmall.module.xysh.activity.repayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.shared.basic.BaseActivity;

public class RepaymentDetailActivity extends BaseActivity {
    @BindView(R.id.ivAvatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvCardType)
    TextView tvCardType;
    @BindView(R.id.tvRePayDate)
    TextView tvRePayDate;
    @BindView(R.id.tvCardNumber)
    TextView tvCardNumber;
    @BindView(R.id.tvCheckPlan)
    TextView tvCheckPlan;

    @BindView(R.id.tvBill)
    TextView tvBill;
    @BindView(R.id.tvRepay)
    TextView tvRepay;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_tab_all)
    TextView tvTabAll;
    @BindView(R.id.tv_tab_repaying)
    TextView tvTabRepaying;
    @BindView(R.id.tv_tab_repay_success)
    TextView tvTabRepaySuccess;
    @BindView(R.id.tv_tab_repay_fail)
    TextView tvTabRepayFail;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Set from the intent in onCreate and read by initCreditCard and the pager adapter; if the
     * "creditCard" extra is absent it stays null and initCreditCard throws on its first
     * dereference.
     */
    QueryUserBankCardResult.BankInfListBean creditCard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_detail);
        ButterKnife.bind(this);

        // The key must match the one written in start(); the cast requires the bean to be
        // Serializable.
        creditCard = (QueryUserBankCardResult.BankInfListBean) getIntent().getSerializableExtra("creditCard");
        // The header is filled before the pager is built, so the card is already loaded when the
        // first page fragments are created.
        initCreditCard();
        setTitle("还款计划");
        setLeftBlack();
        setUpViewPager();
    }

    private void initCreditCard() {
        // The bank logo is picked by bank name, so it depends only on creditCard.bankName matching
        // what BankUtils knows.
        ivAvatar.setImageResource(BankUtils.getBankIconByName(creditCard.bankName));
        tvBankName.setText(creditCard.bankName);
        tvCardNumber.setText(BankUtils.formatBankCardNo(creditCard.cardNo));
        // The plan link is always hidden on this screen, whatever the card's state.
        tvCheckPlan.setVisibility(View.GONE);

        // The date row appears only when the card reports a plan.
        tvRePayDate.setVisibility(creditCard.hasPlan() ? View.VISIBLE : View.GONE);
        // The day number is inserted as is; for example a billDate of "5" shows as "账单日  5日".
        tvBill.setText(String.format("账单日  %s日", creditCard.billDate));
        tvRepay.setText(String.format("还款日  %s日", creditCard.repayDate));
        // Checks run in order running, success, fail, so if more than one is true the earlier icon
        // wins; a card matching none gets the "none" icon.
        if (creditCard.isRunning()) {
            ivState.setImageResource(R.drawable.ic_plan_running);
        } else if (creditCard.isSuccess()) {
            ivState.setImageResource(R.drawable.ic_plan_success);
        } else if (creditCard.isFail()) {
            ivState.setImageResource(R.drawable.ic_plan_fail);
        } else {
            ivState.setImageResource(R.drawable.ic_plan_none);
        }
    }

    private void setUpViewPager() {
        // The state adapter may destroy off-screen pages and call getItem again later, so each
        // call builds a fresh fragment from the page index and the shared card; the index order
        // must match the tab order used in onPageSelected and onViewClicked.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return RepaymentPlanListFragment.newInstance(i, creditCard);
            }

            @Override
            public int getCount() {
                // Fixed at four pages, one per tab view; changing it needs matching tabs and
                // switch cases.
                return 4;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All tabs are cleared first so exactly one ends up selected; a position outside 0
                // to 3 would leave none selected.
                tvTabAll.setSelected(false);
                tvTabRepaying.setSelected(false);
                tvTabRepaySuccess.setSelected(false);
                tvTabRepayFail.setSelected(false);
                switch (position) {
                    case 0:
                        tvTabAll.setSelected(true);
                        break;
                    case 1:
                        tvTabRepaying.setSelected(true);
                        break;
                    case 2:
                        tvTabRepaySuccess.setSelected(true);
                        break;
                    case 3:
                        tvTabRepayFail.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first tab is then marked by hand below instead of relying on onPageSelected for the
        // starting page.
        viewPager.setCurrentItem(0);

        tvTabAll.setSelected(true);
    }

    /**
     * Entry point for this screen; it stores the card under the same "creditCard" key that
     * onCreate reads back.
     */
    public static void start(Context context, QueryUserBankCardResult.BankInfListBean creditCard) {
        Intent intent = new Intent(context, RepaymentDetailActivity.class);
        intent.putExtra("creditCard", creditCard);
        context.startActivity(intent);
    }

    /**
     * Each tab scrolls the pager to its page with animation; the tab highlight itself changes only
     * through onPageSelected.
     */
    @OnClick({R.id.tv_tab_all, R.id.tv_tab_repay_fail, R.id.tv_tab_repay_success, R.id.tv_tab_repaying})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_all:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.tv_tab_repaying:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.tv_tab_repay_success:
                viewPager.setCurrentItem(2, true);
                break;
            case R.id.tv_tab_repay_fail:
                viewPager.setCurrentItem(3, true);
                break;
        }
    }
}
