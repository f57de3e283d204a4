/*
 * Robolectric tests of the contribution chart screen and the contribution ranking screen, both run
 * against the rule's server. The chart test waits for the first value to show, then reads the
 * other totals and the MPAndroidChart bar data. It follows the detail link by building the
 * recorded intent into a BalanceListActivity and polling that screen's adapter. The ranking test
 * works on the pager's fragments through the activity's mFragments list, switches the sort period
 * inside one page, and then moves the pager to another page.
 */
package com.valvitor.ccmall.module.user;

import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.balance.BalanceListActivity;
import com.valvitor.ccmall.module.user.adapter.MyContributionSortAdapter;
import com.valvitor.ccmall.module.user.profit.adapter.ProfitAdapter;
import com.valvitor.ccmall.shared.enums.AccountType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 7 and 8: the contribution charts with their detail lists, and the contribution ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class MyContributionTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    @Test
    public void chartsShowTheContributionsByDay() {
        MyContributionBarChartActivity activity = Robolectric.buildActivity(MyContributionBarChartActivity.class).setup().get();
        TextView psp = activity.findViewById(R.id.tvPSPVaule);
        // The load is asynchronous; this value is the signal, and the other fields are read only
        // after it appears.
        waitUntil(() -> "120".equals(psp.getText().toString()));
        assertEquals("860", ((TextView) activity.findViewById(R.id.tvTSPVaule)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvTSL)).getText().toString());
        BarChart chart = activity.findViewById(R.id.barChartPSP);
        assertEquals(3, chart.getData().getEntryCount());
        // Sorted by day and scaled by 100: 2024-03-01 had 3000.
        assertEquals(30f, chart.getData().getDataSets().get(0).getValues().get(0).getY(), 0.001f);
        // The largest bar, after the same division by 100, is 50, so the largest raw value is
        // 5000.
        assertEquals(50f, chart.getData().getYMax(), 0.001f);

        activity.findViewById(R.id.tvTSPDetail).performClick();
        // Robolectric records started intents without launching them, so the test builds the next
        // screen from the recorded intent itself.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountType.TSP, detail.getSerializableExtra("type"));
        BalanceListActivity list = Robolectric.buildActivity(BalanceListActivity.class, detail).setup().get();
        ProfitAdapter adapter = (ProfitAdapter) list.mRecyclerView.getAdapter();
        waitUntil(() -> adapter.getData().size() == 1);
        assertEquals("团队销售", adapter.getData().get(0).typeStr);
    }

    /**
     * Casts the pager's fragment at the index; any other fragment type there throws
     * ClassCastException.
     */
    private static MyContributionSortFragment page(MyContributionSortListActivity activity, int index) {
        return (MyContributionSortFragment) activity.mFragments.get(index);
    }

    @Test
    public void rankingListsEachKindByPeriod() {
        MyContributionSortListActivity activity = Robolectric.buildActivity(MyContributionSortListActivity.class).setup().get();
        // Checked without waiting, so the tag strip must be filled during setup rather than by a
        // server reply.
        assertEquals(5, activity.mRecyclerViewTag.getAdapter().getItemCount());
        MyContributionSortFragment psp = page(activity, 0);
        MyContributionSortAdapter adapter = (MyContributionSortAdapter) psp.getAdapter();
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals("小店店主", adapter.getData().get(0).nickName);

        // The month sort reuses the page's adapter, which must drop to one row whose value is 980.
        psp.getView().findViewById(R.id.tvMonthSort).performClick();
        waitUntil(() -> adapter.getData().size() == 1);
        assertEquals("980", adapter.getData().get(0).value);

        activity.mViewPager.setCurrentItem(2);
        // Runs the main looper's pending work so the newly selected page's fragment has its view
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        MyContributionSortFragment tse = page(activity, 2);
        MyContributionSortAdapter tseAdapter = (MyContributionSortAdapter) tse.getAdapter();
        waitUntil(() -> tseAdapter.getData().size() == 2);
        // On this page the date switch is hidden, unlike the first page, where the month sort was
        // clicked.
        assertEquals(View.GONE, tse.getView().findViewById(R.id.layoutDate).getVisibility());
    }
}
