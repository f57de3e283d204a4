/*
 * Covers two JD welfare screens against the test server. The first test opens JDLaXinActivity,
 * waits for two tabs, checks the first tab's cycle list, and expects a tap on the second cycle to
 * start JdExtensionActivity with the rule, title and cycle bean. The second test opens
 * JdExtensionActivity with a cycle bean and finds the link and client tabs by their "type"
 * argument. It round-trips a note name through ChangeCustomerNoteNameActivity as an activity
 * result and claims a link. Finally it shows that a screen with no cycle bean refuses to claim and
 * leaves the server's jdLinks count at 3.
 */
package com.valvitor.ccmall.module.myclients;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.idle;
import static com.valvitor.ccmall.TestSupport.nextStarted;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.rowCount;
import static com.valvitor.ccmall.TestSupport.rows;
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
import com.valvitor.ccmall.module.myclients.bean.JdJobCycleBean;
import com.valvitor.ccmall.module.myclients.fragment.JdExtensionListFragment;
import com.valvitor.ccmall.module.user.ChangeCustomerNoteNameActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 4-5: the JD welfare job tabs and one job cycle with its claimed links and clients.
 */
@RunWith(RobolectricTestRunner.class)
public class JdWelfareTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    @Test
    public void showsAJobPerTabAndOpensACycle() {
        JDLaXinActivity activity = Robolectric.buildActivity(JDLaXinActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager_trial);
        // The tabs come from the server, so the test waits for the adapter to exist and report two
        // pages.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("京东PLUS", pager.getAdapter().getPageTitle(1));
        // instantiateItem is called to reach the fragment behind page 0 and read its view.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        RecyclerView cycles = page.findViewById(R.id.rvList);
        // text() on the page reads the first matching view, so the first row is expected to be
        // cycle 2. The second row, tapped below, holds cycle 1.
        waitUntil(() -> rowCount(cycles) == 2 && "京东拉新第2期".equals(text(page, R.id.tv_cycle_name)));
        assertEquals("进行中", text(page, R.id.tv_cycle_status));

        // The tapped row is the older cycle, which is why the bean that arrives is named for cycle
        // 1.
        click(row(cycles, 1));
        Intent cycle = nextStarted(activity);
        assertEquals(JdExtensionActivity.class.getName(), cycle.getComponent().getClassName());
        assertEquals("R11", cycle.getStringExtra("ruleId"));
        assertEquals("京东拉新", cycle.getStringExtra("title"));
        assertEquals("京东拉新第1期", ((JdJobCycleBean) cycle.getSerializableExtra("jobCycleBean")).name);
    }

    /**
     * Finds the list fragment whose "type" argument matches: 1 for the links tab and 2 for the
     * clients tab, as used below. It returns null until that fragment is attached.
     */
    private static View tab(JdExtensionActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof JdExtensionListFragment && f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void claimsLinksInACycle() {
        JdJobCycleBean bean = new JdJobCycleBean();
        bean.name = "京东拉新第2期";
        bean.jobTimeStr = "2024-04-01 至 2024-04-30";
        bean.status = "进行中";
        bean.isProcessing = 1;
        // This bean marks the cycle as in progress. Compare the screen opened later without any
        // "jobCycleBean" extra.
        Intent intent = new Intent().putExtra("ruleId", "R12").putExtra("jobId", "J1").putExtra("title", "京东拉新")
                .putExtra("jobCycleBean", bean);
        JdExtensionActivity activity = Robolectric.buildActivity(JdExtensionActivity.class, intent).setup().get();
        assertEquals("京东拉新第2期", text(activity, R.id.tv_title));
        waitUntil(() -> tab(activity, 1) != null && tab(activity, 2) != null);
        RecyclerView links = tab(activity, 1).findViewById(R.id.rvList);
        RecyclerView clients = tab(activity, 2).findViewById(R.id.rvList);
        // The server holds one link and one client for this cycle.
        waitUntil(() -> rowCount(links) == 1 && rowCount(clients) == 1);
        assertEquals("未享用", text(row(links, 0), R.id.tv_status));
        assertEquals("福利推广数量:3", text(row(clients, 0), R.id.consume));

        // A note name changed from a client row comes back to that row.
        click(row(clients, 0).findViewById(R.id.setNoteBtn));
        // The note screen is started for a result, which Robolectric does not run. So the screen
        // is built from the captured intent, and its result is fed back by hand.
        ShadowActivity.IntentForResult note = shadowOf(activity).getNextStartedActivityForResult();
        ChangeCustomerNoteNameActivity change = Robolectric.buildActivity(ChangeCustomerNoteNameActivity.class, note.intent).setup().get();
        ((EditText) change.findViewById(R.id.etNoteName)).setText("老朋友");
        click(change.findViewById(R.id.tvSave));
        waitUntil(change::isFinishing);
        // receiveResult hands the result to the activity as the system would. idle() then runs the
        // queued work so the client row can show the new name.
        shadowOf(activity).receiveResult(note.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        idle();
        assertEquals("老朋友", text(row(clients, 0), R.id.noteName));

        click(activity.findViewById(R.id.tv_apply_url));
        waitUntil(() -> rowCount(links) == 2);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The link list shows two rows, while the store holds three links, so one stored link lies
        // outside this cycle's list.
        assertEquals(3, rows(mServer, "jdLinks").size());

        // With no "jobCycleBean" extra, tapping claim shows the no-active-activity toast and the
        // server's link count stays at 3.
        JdExtensionActivity ended = Robolectric.buildActivity(JdExtensionActivity.class,
                new Intent().putExtra("ruleId", "R99").putExtra("jobId", "J9").putExtra("title", "京东")).setup().get();
        click(ended.findViewById(R.id.tv_apply_url));
        waitUntil(() -> "当前没有进行中的活动".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, rows(mServer, "jdLinks").size());
    }
}
