/*
 * Opens the order list in buyer or seller mode and reads the list of the selected tab. Each tab is
 * a fragment in the activity's mFragments, and list lays the pager out by hand so that the shown
 * page has a view. rows returns -1 while that list or its adapter is not ready, so a wait for a
 * count, even 0, never passes on a page still loading. The tests check counts per tab, the detail
 * and pay screens a row starts, and that a paid order leaves the unpaid tab.
 */
package com.valvitor.ccmall.module.order;

import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.order.adapter.OrderListAdapter;
import com.valvitor.ccmall.module.pay.PayOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The order lists by tab, for the buyer and for the seller.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    private OrderListActivity open(int mode, String type) {
        // mode picks buyer or seller orders. type is passed as given: all for the buyer,
        // SELLER_WAIT_SHIP for the seller.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)
                .putExtra("mode", mode).putExtra("type", type);
        return Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
    }

    /** The list of the selected tab (the pager laid out, so that its pages have views). */
    private static RecyclerView list(OrderListActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager only builds page views after a measure and layout pass, so a fixed 1080 by
        // 1920 size is forced on every look.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        // mFragments is indexed by pager position, so the current item picks the selected tab's
        // fragment. Its view stays null until that fragment is created.
        Fragment page = activity.mFragments.get(pager.getCurrentItem());
        return page.getView() == null ? null : page.getView().findViewById(R.id.recyclerView);
    }

    private static int rows(OrderListActivity activity) {
        RecyclerView list = list(activity);
        // -1 marks a list that is not ready, keeping it apart from a loaded empty list with 0
        // rows.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theBuyersTabsListTheirOrders() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        OrderListActivity activity = open(OrderListActivity.MODE_BUYER, "all");
        // The buyer's all tab lists 3 orders. Tab 1 lists the one unpaid order, D200001, with its
        // pay button shown.
        waitUntil(() -> rows(activity) == 3);
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitUntil(() -> rows(activity) == 1);
        View row = firstRow(activity);
        assertEquals(View.VISIBLE, row.findViewById(R.id.itemPayBtn).getVisibility());
        row.performClick();
        Intent detail = waitForStarted(activity, OrderDetailActivity.class);
        assertEquals("D200001", detail.getStringExtra("orderCode"));
    }

    /** The first row of the selected tab's list, laid out. */
    private static View firstRow(OrderListActivity activity) {
        // The list must be laid out before it has child views for getChildAt to read.
        RecyclerView list = list(activity);
        TestSupport.layOut(list);
        return list.getChildAt(0);
    }

    @Test
    public void anOrderPaidFromTheUnpaidTabLeavesIt() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        OrderListActivity activity = open(OrderListActivity.MODE_BUYER, "all");
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitUntil(() -> rows(activity) == 1);
        firstRow(activity).findViewById(R.id.itemPayBtn).performClick();
        Intent pay = waitForStarted(activity, PayOrderActivity.class);
        PayOrderActivity payment = Robolectric.buildActivity(PayOrderActivity.class, pay).setup().get();
        ((EditText) payment.findViewById(R.id.etPayPassword)).setText(TestSupport.PASSWORD);
        payment.findViewById(R.id.tvPayOrderConfirm).performClick();
        // After payment the unpaid tab drops to 0 rows without the test returning any result to
        // the list.
        waitUntil(() -> rows(activity) == 0);
    }

    @Test
    public void theSellerSeesTheOrdersToShip() {
        TestSupport.login(TestSupport.OWNER_PHONE);
        OrderListActivity activity = open(OrderListActivity.MODE_SELLER, "SELLER_WAIT_SHIP");
        waitUntil(() -> rows(activity) == 1);
        // The 已发货 tab lists the shipped order (status 3) once its own answer is in.
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitUntil(() -> rows(activity) == 1);
        // The adapter's items give the order code straight from the data: the shipped D200002.
        assertEquals("D200002", ((OrderListAdapter) list(activity).getAdapter()).getItems().get(0).orderMain.orderCode);
    }
}
