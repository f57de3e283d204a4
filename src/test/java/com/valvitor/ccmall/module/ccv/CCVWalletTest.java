/*
 * Exercises the CCV wallet home screen and the screens it opens, logging in as one of two members
 * before each screen is built. The home list is read through its adapter's data, switched between
 * own and network-wide records by menu index, refreshed and expanded. The pager's two fragments
 * are located by type in the fragment manager and checked separately. Other tests cover the
 * settlement-cycle card and its history list, and miner activation through a confirm dialog. The
 * mining page's chart is fed by adding a row to the server's log before the screen loads.
 */
package com.valvitor.ccmall.module.ccv;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.texts;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.blockchain.beans.TransactionItem;
import com.valvitor.ccmall.module.ccv.event.CCVLoadMoreEvent;
import com.valvitor.ccmall.module.ccv.fragments.CCVDetailFragment;
import com.valvitor.ccmall.module.ccv.fragments.MiningCapacityFragment;
import com.valvitor.ccmall.module.ccv.original_courses.MyOriginalCoursesActivity;
import com.valvitor.ccmall.module.page.CustomPageActivity;
import com.valvitor.ccmall.module.user.adapter.CCVBlanceDetailAdapter;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The CCV wallet home (CCVMainActivity) with its two pager pages, the miner activation, the
 * settlement-cycle card and the past cycles, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CCVWalletTest {
    /**
     * No phone here, so each test logs in itself; the one that skips the login sees the wallet
     * close.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    /**
     * Reads the row data behind a list, which the wallet lists keep in a CCVBlanceDetailAdapter;
     * the cast fails for any other adapter.
     */
    private static List<TransactionItem> rows(RecyclerView list) {
        return ((CCVBlanceDetailAdapter) list.getAdapter()).getData();
    }

    /**
     * Returns the first attached fragment of the given type; with none, it throws an
     * AssertionError naming the type, which fails the test.
     */
    private static <T extends Fragment> T page(CCVMainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void walletShowsBalanceAndBothRecordLists() {
        // The login must come before the screen is built, since the wallet finishes at creation
        // when no one is logged in.
        TestSupport.login("13800000000", "123456");
        CCVMainActivity activity = Robolectric.buildActivity(CCVMainActivity.class).setup().get();
        TextView balance = activity.findViewById(R.id.tvCCV);
        // The activity's own list; the detail page in the pager has a list with the same id.
        RecyclerView list = activity.mRvList;
        // The balance and the list load separately, so the wait covers both before any row is
        // read.
        waitUntil(() -> "1200.5".equals(balance.getText().toString()) && rows(list).size() == 2);
        assertEquals("挖矿收益", rows(list).get(0).typeStr);
        // Outgoing amounts are rendered with a leading minus sign.
        assertTrue(texts(list).contains("-50"));

        // The whole network: a row sent to this wallet is incoming, the other outgoing.
        activity.onMenuClick(1, "全网明细");
        // The network list also has two rows, so the first row's amount of 50 is what shows the
        // new data has replaced the old.
        waitUntil(() -> rows(list).size() == 2 && rows(list).get(0).amout.equals("50"));
        assertEquals("转出", rows(list).get(0).typeStr);
        assertEquals("转入", rows(list).get(1).typeStr);
        // A refresh reloads the rows instead of appending, so the count stays at two.
        activity.onRefresh();
        waitUntil(() -> rows(list).size() == 2);

        // A tap expands a row.
        ((CCVBlanceDetailAdapter) list.getAdapter()).getOnItemClickListener().onItemClick(null, null, 0);
        assertTrue(rows(list).get(0).isExend);
    }

    @Test
    public void walletClosesWithoutLogin() {
        CCVMainActivity activity = Robolectric.buildActivity(CCVMainActivity.class).setup().get();
        // Without a login the wallet finishes during setup.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cycleCardAndPastCycles() {
        TestSupport.login("13800000000", "123456");
        CCVMainActivity activity = Robolectric.buildActivity(CCVMainActivity.class).setup().get();
        TextView level = activity.findViewById(R.id.tv_my_work_level_value);
        // The level label fills in once the cycle info answers, so it marks the card as loaded.
        waitUntil(() -> "1".equals(level.getText().toString()));
        assertEquals("当前结算周期", ((TextView) activity.findViewById(R.id.tv_cycle)).getText().toString());
        assertEquals("35.20", ((TextView) activity.findViewById(R.id.tv_has_award_value)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cycle_ing).getVisibility());

        click(activity.findViewById(R.id.tv_look_cycle));
        // The tap starts the cycle list at once, so no wait is needed before the intent is read.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CCVCycleListActivity.class.getName(), next.getComponent().getClassName());

        // The list screen is built from the very intent the card started.
        CCVCycleListActivity cycles = Robolectric.buildActivity(CCVCycleListActivity.class, next).setup().get();
        RecyclerView list = cycles.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Idling the main looper lets the RecyclerView bind its rows before their texts are
        // collected.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(list);
        // A past cycle shows its range as the start and end dates joined by the 至 character.
        assertTrue(shown.contains("2024-02-01至2024-02-29"));
        assertTrue(shown.contains("￥21.30"));
        assertEquals(View.GONE, cycles.findViewById(R.id.noDataLayout).getVisibility());

        // A member without past cycles gets an empty list.
        TestSupport.login("13800000001", "123456");
        CCVCycleListActivity none = Robolectric.buildActivity(CCVCycleListActivity.class, next).setup().get();
        waitUntil(() -> none.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void activatingTheCloudMiner() {
        // Member 10002 has not activated the miner, so the open button is offered.
        TestSupport.login("13800000001", "123456");
        CCVMainActivity activity = Robolectric.buildActivity(CCVMainActivity.class).setup().get();
        TextView openNow = activity.findViewById(R.id.tv_open_now);
        // The button text arrives with the cycle info, so it marks the screen as loaded.
        waitUntil(() -> "立即开启".equals(openNow.getText().toString()));
        // Unclaimed CCV shows the course entry, which opens the original courses.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_ccv_course_go).getVisibility());
        click(activity.findViewById(R.id.iv_ccv_course_go));
        assertEquals(MyOriginalCoursesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(openNow);
        // The tap opens a confirm dialog, whose confirm view is clicked directly.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The success toast appears only after the server answers.
        waitUntil(() -> "开启成功，请稍后查看".equals(ShadowToast.getTextOfLatestToast()));
        // The activation flag is now 1 in member 10002's cycle data.
        assertEquals(1, TestSupport.userPath(mServer, "10002", "ccv/getCcvCycleInfo").get("isCcvActive").getAsInt());
        // Advancing the looper by 1.6 s runs the delayed close that follows success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void miningCapacityPage() {
        TestSupport.login("13800000000", "123456");
        // The current time, in the format the log rows use, so the chart's month includes this
        // row.
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        JsonArray log = TestSupport.userPath(mServer, "10001", "ccv/getTransCcvLog").getAsJsonArray("items");
        JsonObject mined = new JsonObject();
        mined.addProperty("createTime", today);
        mined.addProperty("amout", "+3.5");
        mined.addProperty("typeStr", "挖矿收益");
        // Appended to member 10001's log before the screen loads, so the chart has an income for
        // today.
        log.add(mined);

        CCVMainActivity activity = Robolectric.buildActivity(CCVMainActivity.class).setup().get();
        // The pager adds its fragments after setup, so the wait comes before page() is called.
        waitUntil(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        View view = page(activity, MiningCapacityFragment.class).getView();
        TextView content = view.findViewById(R.id.tv_content);
        TextView tip = view.findViewById(R.id.tv_tip);
        // The improvement message and its repurchase tip load together.
        waitUntil(() -> "您的挖矿算力还有提升空间".equals(content.getText().toString())
                && tip.getText().toString().contains("去复购"));
        assertEquals("去提升", ((TextView) view.findViewById(R.id.tv_func)).getText().toString());

        // The month's chart: the template, then the mining income of the day.
        WebView chart = view.findViewById(R.id.wv_chart);
        // The WebView first loads the chart template page.
        waitUntil(() -> shadowOf(chart).getLastLoadedUrl() != null);
        assertTrue(shadowOf(chart).getLastLoadedUrl().endsWith("ccvDayChart.html"));
        // The day's data is pushed into the page by script after a delay, so the looper is run 1.1
        // s first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The first ten characters of the timestamp are its yyyy-MM-dd date.
        assertTrue(shadowOf(chart).getLastEvaluatedJavascript().contains(today.substring(0, 10)));

        click(view.findViewById(R.id.tv_func));
        Intent custom = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomPageActivity.class.getName(), custom.getComponent().getClassName());
        // The improve button opens a custom page by its pageId.
        assertEquals("P-CCV", custom.getStringExtra("pageId"));
    }

    @Test
    public void detailPageListsAndSwitches() {
        TestSupport.login("13800000000", "123456");
        CCVMainActivity activity = Robolectric.buildActivity(CCVMainActivity.class).setup().get();
        // The right tab moves the pager to the detail page.
        click(activity.findViewById(R.id.fl_tab_right));
        waitUntil(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        CCVDetailFragment detail = page(activity, CCVDetailFragment.class);
        RecyclerView list = detail.getView().findViewById(R.id.rvList);
        waitUntil(() -> rows(list).size() == 2);
        // The fragment takes the same menu index as the activity for the network-wide list.
        detail.onMenuClick(1, "全网明细");
        waitUntil(() -> rows(list).size() == 2 && "50".equals(rows(list).get(0).amout));
        assertEquals("转入", rows(list).get(1).typeStr);
        // The header label follows the chosen menu entry.
        assertEquals("全网明细", ((TextView) detail.getView().findViewById(R.id.tv_detail_type)).getText().toString());
        // The last page was short, so a further load-more event asks for nothing more.
        EventBus.getDefault().post(new CCVLoadMoreEvent(CCVLoadMoreEvent.CCVTLOADMORE));
        // Idling lets the event be delivered and handled before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows(list).size());
    }
}
