/*
 * Checks the gift recharge record list in LiveGiftRechargeFragment, hosted by AgentFActivity and
 * fed by the test server rule. The records arrive newest month first with signed amounts, and
 * picking a type from the popup menu reloads only the matching rows. The second test first submits
 * a withdrawal of 30 through DealFirstActivity and then expects it among the records, so within
 * one test the server's stored records are shared between the two screens. open() builds the host
 * and waits for the fragment under tag "f", and pickType reaches the fragment's private popup menu
 * through reflection.
 */
package com.valvitor.ccmall.module.live.fragment;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.deal.DealFirstActivity;
import com.valvitor.ccmall.module.live.entity.AlipayAccountEntity;
import com.valvitor.ccmall.module.live.entity.LiveRechargeRecordEntity;
import com.valvitor.ccmall.shared.basic.AgentFActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The gift recharge records, with month headers and the type filter; a withdrawal made on the
 * withdrawal screen shows among them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGiftRechargeFragmentTest {
    /**
     * JUnit creates a new test class instance per test method, so each test gets its own rule
     * instance logged in with the member phone.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * getDeclaredField searches only the owner's own class, not its superclasses. A missing field
     * or a failed access becomes an AssertionError so the test fails plainly. The cast is
     * unchecked, so a wrong type only fails at the caller's assignment with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static LiveGiftRechargeFragment open() {
        // Builds, creates and resumes the host activity for the fragment class with no arguments.
        AgentFActivity host = Robolectric.buildActivity(AgentFActivity.class,
                AgentFActivity.intent(RuntimeEnvironment.getApplication(), LiveGiftRechargeFragment.class, null, false))
                .setup().get();
        // The fragment may not be attached when setup() returns, so the cast waits until the
        // fragment can be found under the tag "f".
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("f") != null);
        return (LiveGiftRechargeFragment) host.getSupportFragmentManager().findFragmentByTag("f");
    }

    /** Picks the type (0 all, 1 gift recharge, 2 withdrawal) from the type menu. */
    private static void pickType(LiveGiftRechargeFragment fragment, int type) {
        // The tap on tvType has to come first, because mPopupMenu is read right after it. The
        // child index is used as the type, so this relies on the menu listing its items in the
        // order all, gift recharge, withdrawal.
        click(fragment.getView().findViewById(R.id.tvType));
        PopupWindow menu = field(fragment, "mPopupMenu");
        click(((ViewGroup) menu.getContentView()).getChildAt(type));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsAndFiltersTheRecords() {
        LiveGiftRechargeFragment fragment = open();
        // The waits below poll this same list object, so they rely on the adapter changing it in
        // place rather than swapping in a new list.
        List<LiveRechargeRecordEntity.DatasBean> rows = fragment.getAdapter().getData();
        // Two seeded records are expected, the March record ahead of the February one, with the
        // gift recharge shown as +10.00 and the other as -5.00.
        waitUntil(() -> rows.size() == 2);
        assertEquals("2024-03", rows.get(0).month);
        assertEquals("2024-02", rows.get(1).month);
        assertEquals("礼物充值", rows.get(0).typeStr);
        assertEquals("+10.00", text(row(fragment.mRecyclerView, 0), R.id.tvMoney));
        assertEquals("-5.00", text(row(fragment.mRecyclerView, 1), R.id.tvMoney));

        // Type 2 selects withdrawals. The menu label then replaces the tvType text, and the reload
        // leaves a single row.
        pickType(fragment, 2);
        assertEquals("提现", ((TextView) fragment.getView().findViewById(R.id.tvType)).getText().toString());
        waitUntil(() -> rows.size() == 1 && "提现".equals(rows.get(0).typeStr));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWithdrawalShowsUnderItsFilter() {
        // The withdrawal screen receives this account through the "account" extra.
        AlipayAccountEntity account = new AlipayAccountEntity();
        account.alipayUser = "测试用户";
        account.alipayAccount = "13800000000";
        account.totalMoney = 8800;
        DealFirstActivity deal = Robolectric.buildActivity(DealFirstActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DealFirstActivity.class).putExtra("account", account)).setup().get();
        ((EditText) deal.findViewById(R.id.etDealMoney)).setText("30");
        click(deal.findViewById(R.id.tvDealConfirm));
        // The screen finishing is the sign that the withdrawal was submitted.
        waitUntil(deal::isFinishing);

        LiveGiftRechargeFragment fragment = open();
        List<LiveRechargeRecordEntity.DatasBean> rows = fragment.getAdapter().getData();
        // Three rows are expected: the two seeded records plus the new withdrawal.
        waitUntil(() -> rows.size() == 3);
        pickType(fragment, 2);
        // With the filter on, both withdrawals remain. The new -30.00 comes first and the older
        // one second.
        waitUntil(() -> rows.size() == 2 && "提现".equals(rows.get(1).typeStr));
        assertEquals("-30.00", text(row(fragment.mRecyclerView, 0), R.id.tvMoney));
    }
}
