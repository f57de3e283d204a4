/*
 * Hosts RetailNewGiftFragment by class name in AgentFActivity, after dating one client's sign-up
 * and one order to now so both fall in the current month. It checks the client count, gift box and
 * package stock, sale totals and the month label. It also checks that switching to the previous
 * month empties the list and that the level menu filters it. Tapping sale product must start
 * SaleGiftActivity with type 1 and the current gift count. A FamilyEvent posted on the default
 * EventBus must lower the gift box count.
 */
package com.valvitor.ccmall.module.myclients;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.pickMenu;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.rowCount;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.event.FamilyEvent;
import com.valvitor.ccmall.shared.basic.AgentFActivity;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 8: the retail clients of the month with the gift box stock, in the fragment's host.
 */
@RunWith(RobolectricTestRunner.class)
public class RetailNewGiftFragmentTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    @Test
    public void listsTheClientsOfTheMonth() {
        // The client joined and paid for an order this month.
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());
        TestSupport.user(mServer, "13900000002").addProperty("createDate", now);
        TestSupport.row(mServer, "orders", "orderMain.orderCode", "D200004").getAsJsonObject("orderMain").addProperty("createDate", now);
        // Here the host gets the fragment's class name under the "fragment" extra instead of going
        // through AgentFActivity.intent.
        Intent intent = new Intent().putExtra("fragment", RetailNewGiftFragment.class.getName());
        AgentFActivity host = Robolectric.buildActivity(AgentFActivity.class, intent).setup().get();
        View root = host.getSupportFragmentManager().findFragmentByTag("f").getView();
        RecyclerView list = root.findViewById(R.id.rvList);
        // The client list and the stock load separately, so the test waits for both.
        waitUntil(() -> rowCount(list) == 1 && "礼盒：2".equals(text(root, R.id.tv_gift_box)));
        assertEquals("客户列表 (1人)", text(root, R.id.customerCount));
        assertEquals("王小明", text(row(list, 0), R.id.nameTv));
        assertEquals("套餐：1", text(root, R.id.tv_set_meal));
        // Calendar.MONTH counts from 0, hence the +1. For example, April gives 3 + 1, which shows
        // as "4月".
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", text(root, R.id.tv_month_select));
        assertEquals("￥37.80", text(root, R.id.tv_sale_money));
        assertEquals("未确认收货总额:￥37.80", text(root, R.id.tv_no_confirm_money));
        // The month before: the client had not joined, nothing was sold.
        click(root.findViewById(R.id.ll_month_select));
        // The first child of the month popup is taken as the previous month, in which the client
        // had not yet joined.
        click(((android.view.ViewGroup) shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0));
        waitUntil(() -> "客户列表 (0人)".equals(text(root, R.id.customerCount)));
        assertEquals("￥0.00", text(root, R.id.tv_sale_money));

        click(root.findViewById(R.id.iv_classify_degree));
        pickMenu(2);
        waitUntil(() -> "客户列表 (0人)".equals(text(root, R.id.customerCount)));

        click(root.findViewById(R.id.tv_sale_product));
        Intent sale = shadowOf(host).getNextStartedActivity();
        assertEquals(SaleGiftActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals(1, sale.getIntExtra("type", -1));
        // giftNum carries the current gift box stock of 2.
        assertEquals(2, sale.getIntExtra("giftNum", -1));

        // The assertion follows the post with no wait, so it relies on the fragment's subscriber
        // running during post() on this thread, which drops the box count from 2 to 1.
        FamilyEvent sold = new FamilyEvent(1);
        sold.setType(0);
        EventBus.getDefault().post(sold);
        assertEquals("礼盒：1", text(root, R.id.tv_gift_box));
    }
}
