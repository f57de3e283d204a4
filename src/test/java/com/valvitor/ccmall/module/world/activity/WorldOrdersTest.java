/*
 * Robolectric tests of the global order list and the order detail. The list screen is opened with
 * a "type" extra, and its tabs are fragments found by the id of their Page argument. The detail
 * screen is opened with an "orderCode" extra. Both paths confirm receipt through a dialog and are
 * then checked against the order row stored by the server.
 */
package com.valvitor.ccmall.module.world.activity;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.clickPart;
import static com.valvitor.ccmall.TestSupport.findPart;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitForDialogWith;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.shared.bean.Page;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The member's global orders by status, an order's detail, and confirming receipt from either.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldOrdersTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setClass makes the screen the intent's component, so callers pass only the extras.
        return TestSupport.keep(Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup());
    }

    /** The list view of the tab with the status id. */
    private static View tab(WorldOrderListActivity activity, String status) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Every fragment here must carry a Page under "page"; the id "" is the all-orders tab.
            if (status.equals(((Page) fragment.getArguments().get("page")).id) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void theTabsListTheOrdersOfTheirStatusAndReceiptIsConfirmedFromTheList() {
        WorldOrderListActivity all = open(WorldOrderListActivity.class, new Intent().putExtra("type", ""));
        // The completed label appearing marks that the all-orders list has loaded before its size
        // is read.
        waitUntil(() -> tab(all, "") != null && findPart(tab(all, ""), "已完成") != null);
        RecyclerView rows = tab(all, "").findViewById(R.id.recyclerView);
        assertEquals(3, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());

        WorldOrderListActivity activity = open(WorldOrderListActivity.class, new Intent().putExtra("type", "4"));
        waitUntil(() -> tab(activity, "4") != null && findPart(tab(activity, "4"), "确认收货") != null);
        View shipped = tab(activity, "4");
        // Only orders of status "4" show on this tab, so the cup's order is absent.
        assertNull(findPart(shipped, "日本进口保温杯"));
        clickPart(shipped, "查看物流");
        // The logistics link opens a web page whose url carries the express code.
        assertTrue(waitForStarted(activity, WebViewJavaActivity.class).getStringExtra("url").contains("expressCode=E123456789CN"));
        clickPart(shipped, "澳洲进口燕麦片");
        assertEquals("W200001", waitForStarted(activity, WorldOrderDetailActivity.class).getStringExtra("orderCode"));

        clickPart(shipped, "确认收货");
        clickPart(waitForDialogWith("请确认已收到货品").getWindow().getDecorView(), "确定");
        waitForToast("已确认收货");
        // After confirming, the order leaves the shipped tab, and its stored orderStatus becomes
        // 5.
        waitUntil(() -> findPart(tab(activity, "4"), "澳洲进口燕麦片") == null);
        assertEquals(5, TestSupport.row(mServer, "worldOrders", "merchantOrderNo", "W200001").get("orderStatus").getAsInt());
    }

    @Test
    public void theDetailShowsTheOrderAndConfirmsItsReceipt() {
        WorldOrderDetailActivity activity = open(WorldOrderDetailActivity.class, new Intent().putExtra("orderCode", "W200001"));
        waitUntil(() -> "已发货".equals(text(activity, R.id.tvOrderState)));
        assertEquals("E123456789CN", text(activity, R.id.tvLogisticsNo));
        assertEquals("收货地址：浙江省杭州市西湖区文三路100号", text(activity, R.id.tvAddress));
        assertEquals("¥69.00", text(activity, R.id.tvGoodsPrice));
        // The tax is 9.1% of 69.00 = 6.279, shown as 6.28, and the pay is 69.00 + 6.28 = 75.28.
        assertEquals("9.1%（估：¥6.28）", text(activity, R.id.tvRate));
        assertEquals("¥75.28", text(activity, R.id.tvActualPay));
        assertEquals("预计可返5.9聚能积分", text(activity, R.id.tvCCM));
        click(activity.findViewById(R.id.tvCopyOrderNo));
        waitForToast("复制成功");
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the order number on the system clipboard.
        assertEquals("W200001", cm.getPrimaryClip().getItemAt(0).getText().toString());

        click(activity.findViewById(R.id.tvConfirmReceipt));
        clickPart(waitForDialogWith("请确认已收到货品").getWindow().getDecorView(), "确定");
        waitUntil(() -> "已完成".equals(text(activity, R.id.tvOrderState)));
        // Once the order is completed, the action row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.llClick).getVisibility());

        // An order still to be dispatched offers nothing; a screen opened without an order closes.
        WorldOrderDetailActivity toShip = open(WorldOrderDetailActivity.class, new Intent().putExtra("orderCode", "W200003"));
        waitUntil(() -> "待发货".equals(text(toShip, R.id.tvOrderState)));
        // x2 is the item count stored for this order.
        assertEquals("x2", text(toShip, R.id.tvGoodsCount));
        assertEquals(View.GONE, toShip.findViewById(R.id.llClick).getVisibility());
        WorldOrderDetailActivity none = open(WorldOrderDetailActivity.class, new Intent());
        waitForToast("参数错误");
        assertTrue(none.isFinishing());
    }
}
