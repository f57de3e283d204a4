/*
 * Covers smart repayment plans for the MEMBER_PHONE account. The first test fills in the creation
 * form, hits its amount and date checks, picks custom dates, and chooses a pay channel from a
 * bottom sheet. It then confirms the previewed plan, after which the plan row's tranSts goes from
 * "0" to "1" and the card's planStatus becomes "1". The second test opens an existing card's plan
 * list and then one day of a plan. It copies a transaction's id and terminates the plan, which
 * sets tranSts to "4". card() builds the credit-card extra, fragment() finds an attached fragment
 * by type, and the probe reads the first page of the card's plan pager.
 */
package com.valvitor.ccmall.module.xysh;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.clickListItem;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.texts;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.activity.IntelligenceRepaymentActivity;
import com.valvitor.ccmall.module.xysh.activity.repayment.RepaymentDetailActivity;
import com.valvitor.ccmall.module.xysh.activity.repayment.RepaymentOneDayFragment;
import com.valvitor.ccmall.module.xysh.activity.repayment.RepaymentPlanActivity;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.fragment.PayChannelBottomSheetDialogFragment;
import com.valvitor.ccmall.module.xysh.fragment.PayChannelFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Creating a smart repayment plan, a card's plans and one day of a plan.
 */
@RunWith(RobolectricTestRunner.class)
public class RepaymentPlanTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Builds the credit-card extra with a fixed reserved phone; the bill day, repay day and plan
     * status are stored as strings.
     */
    private static QueryUserBankCardResult.BankInfListBean card(String cardNo, String bank, String bill, String repay, String plan) {
        QueryUserBankCardResult.BankInfListBean card = new QueryUserBankCardResult.BankInfListBean();
        card.cardNo = cardNo;
        card.bankName = bank;
        card.resTel = "13800000000";
        card.billDate = bill;
        card.repayDate = repay;
        card.planStatus = plan;
        return card;
    }

    /**
     * Searches only the given manager's direct fragments, so child fragments need their parent's
     * child manager. Returning null lets waitUntil poll until the fragment is added.
     */
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void createsAPlanOnCustomDatesAndConfirmsIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntelligenceRepaymentActivity.class)
                .putExtra("creditCard", card("6225880112345678", "招商银行", "5", "23", "0"));
        IntelligenceRepaymentActivity activity = Robolectric.buildActivity(IntelligenceRepaymentActivity.class, intent).setup().get();
        // The header shows the bank name followed by the card's last four digits in full-width
        // brackets.
        assertEquals("招商银行（5678）", ((TextView) activity.findViewById(R.id.tvCardNameAndNo)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_repayment_money)).setText("100");
        ((EditText) activity.findViewById(R.id.et_start_money)).setText("50");
        click(activity, R.id.tv_next);
        // A repayment amount of 100 is under the minimum of 200 named in the toast.
        waitForToast("还款金额不能小于200");

        ((EditText) activity.findViewById(R.id.et_repayment_money)).setText("3000");
        ((EditText) activity.findViewById(R.id.et_start_money)).setText("1000");
        ((Switch) activity.findViewById(R.id.sw_change_time_type)).setChecked(true);
        click(activity, R.id.tv_next);
        // With the switch on, custom dates are required, so next without any dates gives the date
        // toast.
        waitForToast("请选择还款日期");

        click(activity, R.id.tv_custom_date);
        // The date dialog is found by its tag; rows 1 and 2 are picked and confirmed.
        Fragment dates = activity.getSupportFragmentManager().findFragmentByTag("SelectDateDialogFragment");
        clickListItem(dates.getView(), R.id.recyclerView, 1);
        clickListItem(dates.getView(), R.id.recyclerView, 2);
        click(dates.getView().findViewById(R.id.tvConfirm));
        // The field then holds the two chosen dates, separated by commas.
        assertEquals(2, ((TextView) activity.findViewById(R.id.tv_custom_date)).getText().toString().split(",").length);

        click(activity, R.id.tv_next);
        // The waits are chained: the sheet is added first, then its child PayChannelFragment, then
        // that list's two channels arrive from the server.
        waitUntil(() -> fragment(activity.getSupportFragmentManager(), PayChannelBottomSheetDialogFragment.class) != null);
        PayChannelBottomSheetDialogFragment sheet = fragment(activity.getSupportFragmentManager(), PayChannelBottomSheetDialogFragment.class);
        waitUntil(() -> fragment(sheet.getChildFragmentManager(), PayChannelFragment.class) != null);
        PayChannelFragment channels = fragment(sheet.getChildFragmentManager(), PayChannelFragment.class);
        RecyclerView list = channels.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        clickListItem(channels.getView(), R.id.recyclerView, 0);

        // Choosing the first channel creates the plan on the server and opens the preview with its
        // planNo.
        Intent preview = waitForStarted(activity, RepaymentPlanActivity.class);
        String planNo = preview.getStringExtra("planNo");
        // Before confirmation the stored plan has tranSts "0".
        assertEquals("0", row(mServer, "xyshPlans", "planNo", planNo).get("tranSts").getAsString());
        RepaymentPlanActivity plan = Robolectric.buildActivity(RepaymentPlanActivity.class, preview).setup().get();
        // The preview shows the 3000 entered on the form, with two decimals.
        assertTrue(texts(plan.getWindow().getDecorView()).contains("还款金额 3000.00元"));
        click(plan, R.id.tvConfirm);
        waitForToast("还款计划已提交");
        assertEquals("1", row(mServer, "xyshPlans", "planNo", planNo).get("tranSts").getAsString());
        JsonObject card = row(mServer, "xyshCards", "cardNo", "6225880112345678");
        assertEquals("1", card.get("planStatus").getAsString());
    }

    @Test
    public void aCardsPlansAndOneDayOfAPlan() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepaymentDetailActivity.class)
                .putExtra("creditCard", card("4367420011223344", "中国建设银行", "10", "28", "1"));
        RepaymentDetailActivity detail = Robolectric.buildActivity(RepaymentDetailActivity.class, intent).setup().get();
        // The card number is masked down to its last four digits.
        assertEquals("**** **** **** 3344", ((TextView) detail.findViewById(R.id.tvCardNumber)).getText().toString());
        RepaymentPlanListFragmentProbe probe = new RepaymentPlanListFragmentProbe(detail);
        // The server holds a single plan for this card.
        waitUntil(() -> probe.count() == 1);
        probe.clickFirst();
        Intent planIntent = waitForStarted(detail, RepaymentPlanActivity.class);
        assertEquals("PL100", planIntent.getStringExtra("planNo"));

        RepaymentPlanActivity plan = Robolectric.buildActivity(RepaymentPlanActivity.class, planIntent).setup().get();
        waitUntil(() -> fragment(plan.getSupportFragmentManager(), RepaymentOneDayFragment.class) != null);
        RepaymentOneDayFragment day = fragment(plan.getSupportFragmentManager(), RepaymentOneDayFragment.class);
        // tvTotalCount is read straight from the day fragment's field; the day shown has two
        // transactions.
        assertEquals("本日交易2笔", day.tvTotalCount.getText().toString());
        // The day has passed, so its transactions are done and the day shows the stamp.
        clickListItem(day.getView(), R.id.recyclerView, 0);
        waitUntil(() -> texts(day.getView()).contains("交易成功"));
        // The copy button on the first transaction puts that transaction's id, the plan number
        // with a -1 suffix, on the clipboard.
        click(day.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCopy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PL100-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The running plan can be ended.
        click(plan, R.id.tvTerminate);
        // Termination asks for confirmation in a dialog, and the test accepts it.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn));
        waitForToast("还款计划已终止");
        // After termination the stored plan has tranSts "4".
        assertEquals("4", row(mServer, "xyshPlans", "planNo", "PL100").get("tranSts").getAsString());
    }

    /**
     * The first page of the card's plan pager.
     */
    private static final class RepaymentPlanListFragmentProbe {
        private final RepaymentDetailActivity mActivity;

        RepaymentPlanListFragmentProbe(RepaymentDetailActivity activity) {
            mActivity = activity;
        }

        /**
         * The page is the first attached fragment whose view contains the list.
         */
        private Fragment page() {
            for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getView().findViewById(R.id.recyclerView) != null) {
                    return f;
                }
            }
            return null;
        }

        int count() {
            Fragment page = page();
            if (page == null) {
                // -1 means not ready yet and stays apart from 0, so a wait for exactly one plan
                // keeps polling.
                return -1;
            }
            RecyclerView list = page.getView().findViewById(R.id.recyclerView);
            // The data, not the item count, which holds the empty view until the plans come.
            return list.getAdapter() == null ? -1 : ((BaseQuickAdapter) list.getAdapter()).getData().size();
        }

        /**
         * Call only after count() has seen the plan; with no page, page() returns null and this
         * call fails.
         */
        void clickFirst() {
            clickListItem(page().getView(), R.id.recyclerView, 0);
        }
    }
}
