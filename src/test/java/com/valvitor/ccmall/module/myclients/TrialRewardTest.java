/*
 * Hosts the trial fragment in the generic fragment host activity and walks its two tabs against
 * the rule's server. On the first tab it checks the reward figures and client list, filters that
 * list through the degree menu, and follows the product link. On the second tab it checks the
 * empty reward. It ends with a note name round trip through the change activity. Each check that
 * depends on a server answer waits for it rather than assuming it has arrived.
 */
package com.valvitor.ccmall.module.myclients;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.idle;
import static com.valvitor.ccmall.TestSupport.pickMenu;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.rowCount;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.myclients.fragment.TrialFragment;
import com.valvitor.ccmall.module.page.CustomPageActivity;
import com.valvitor.ccmall.module.user.ChangeCustomerNoteNameActivity;
import com.valvitor.ccmall.shared.basic.AgentFActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 9: the trial reward of each trial activity (TrialRewardFragment in the TrialFragment tabs).
 */
@RunWith(RobolectricTestRunner.class)
public class TrialRewardTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    @Test
    public void showsTheRewardAndTheClientsOfAnActivity() {
        // The fragment class travels by name in the intent. The next line finds the added fragment
        // under the tag f.
        Intent intent = new Intent().putExtra("fragment", TrialFragment.class.getName());
        AgentFActivity host = Robolectric.buildActivity(AgentFActivity.class, intent).setup().get();
        ViewPager pager = host.getSupportFragmentManager().findFragmentByTag("f").getView().findViewById(R.id.viewPager_trial);
        // The pager's adapter only has pages once the trial list arrives, so the wait needs an
        // adapter with exactly two pages, one per trial activity.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("夏季试用", pager.getAdapter().getPageTitle(1));
        // Position 0 is the 春季试用 activity. Its fragment is taken from the pager's adapter because
        // the pager holds fragments, not plain views.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView list = page.findViewById(R.id.rvList_clients);
        // The list and the reward money load separately, so both are awaited: an 80.00 reward on
        // 800.00 of sales from the one client.
        waitUntil(() -> rowCount(list) == 1 && "¥80.00".equals(text(page, R.id.tv_rewardMoney)));
        assertEquals("春季试用", text(page, R.id.tv_title));
        assertEquals("¥800.00", text(page, R.id.tv_salesAmount));
        assertEquals("5", text(page, R.id.tv_teamSaleCount));
        assertEquals("客户列表 (1人)", text(page, R.id.customerCount));
        assertEquals("团队单数:5", text(row(list, 0), R.id.consume));

        // Menu item 2 of the degree filter leaves no client and item 1 brings the one back. After
        // each pick the count text is awaited, because it follows a reload.
        click(page.findViewById(R.id.iv_classify_degree));
        pickMenu(2);
        waitUntil(() -> "客户列表 (0人)".equals(text(page, R.id.customerCount)));
        click(page.findViewById(R.id.iv_classify_degree));
        pickMenu(1);
        waitUntil(() -> "客户列表 (1人)".equals(text(page, R.id.customerCount)));
        assertEquals("王小明", text(row(list, 0), R.id.noteName));

        // The product link opens a custom page whose pageId is the activity's rule id T1 with a
        // trial- prefix.
        click(page.findViewById(R.id.tv_active_product));
        Intent products = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomPageActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("trial-T1", products.getStringExtra("pageId"));

        View summer = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        // The second activity has no sales, so its reward is 0.00 and its client list is empty.
        waitUntil(() -> "¥0.00".equals(text(summer, R.id.tv_rewardMoney)));
        assertEquals("客户列表 (0人)", text(summer, R.id.customerCount));

        // A note name changed from a row comes back through the host to that row.
        click(row(list, 0).findViewById(R.id.setNoteBtn));
        // The change activity is built by hand from the captured intent, and its result is handed
        // back to the host. The host must pass it on to the fragment for the row to change; idle
        // lets that update run.
        ShadowActivity.IntentForResult note = shadowOf(host).getNextStartedActivityForResult();
        ChangeCustomerNoteNameActivity change = Robolectric.buildActivity(ChangeCustomerNoteNameActivity.class, note.intent).setup().get();
        ((EditText) change.findViewById(R.id.etNoteName)).setText("小明同学");
        click(change.findViewById(R.id.tvSave));
        waitUntil(change::isFinishing);
        shadowOf(host).receiveResult(note.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        idle();
        assertEquals("小明同学", text(row(list, 0), R.id.noteName));
    }
}
