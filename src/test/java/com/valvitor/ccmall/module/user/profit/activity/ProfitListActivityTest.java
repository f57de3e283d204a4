/*
 * Robolectric tests of the income screen. The first test reads the total and pending income from
 * the activity's fields, then polls the ProfitListFragment adapter of each of the first two pages.
 * The second test claims the daily dividend and checks that the buttons swap, the toast shows and
 * the stored status changes. It then opens the screen again to see the claimed state loaded from
 * the server.
 */
package com.valvitor.ccmall.module.user.profit.activity;

import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.user.profit.adapter.ProfitAdapter;
import com.valvitor.ccmall.module.user.profit.fragment.ProfitListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 12 and 13: income by platform, and claiming the daily dividend.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfitListActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Casts the pager fragment at the index and returns its adapter.
     */
    private static ProfitAdapter adapterOf(ProfitListActivity activity, int index) {
        return (ProfitAdapter) ((ProfitListFragment) activity.mFragments.get(index)).getAdapter();
    }

    @Test
    public void showsTotalsAndTheIncomeOfEachPlatform() {
        ProfitListActivity activity = Robolectric.buildActivity(ProfitListActivity.class).setup().get();
        waitUntil(() -> "53".equals(activity.mTotalProfitTv.getText().toString()));
        assertEquals("未到账收入：3.00", activity.mLeftProfitTv.getText().toString());
        ProfitAdapter mall = adapterOf(activity, 0);
        waitUntil(() -> mall.getData().size() == 1);
        assertEquals("推广收益", mall.getData().get(0).typeStr);
        ProfitAdapter xysh = adapterOf(activity, 1);
        waitUntil(() -> xysh.getData().size() == 1);
        assertEquals("店铺收益", xysh.getData().get(0).typeStr);
    }

    @Test
    public void claimsTheDailyDividendOnce() {
        ProfitListActivity activity = Robolectric.buildActivity(ProfitListActivity.class).setup().get();
        waitUntil(() -> "12.5".equals(activity.mTvDayProfit.getText().toString()));
        // Before the claim, the claim button is shown.
        assertEquals(View.VISIBLE, activity.mTvGetDayProfit.getVisibility());

        activity.mTvGetDayProfit.performClick();
        // The success view appearing is the sign that the claim reply was handled.
        waitUntil(() -> activity.mTvGetDayProfitSuccess.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.mTvGetDayProfit.getVisibility());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // The claim is stored on the server: the member's status there becomes 1.
        assertEquals(1, TestSupport.userPath(mServer, TestSupport.MEMBER_ID, "balance/getDayProfitStatus").get("status").getAsInt());

        // Opened again, the screen shows the dividend as collected.
        ProfitListActivity again = Robolectric.buildActivity(ProfitListActivity.class).setup().get();
        // This is a fresh activity, so the claimed state must come from the stored status, not
        // from the first screen.
        waitUntil(() -> again.mTvGetDayProfitSuccess.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.mTvGetDayProfit.getVisibility());
    }
}
