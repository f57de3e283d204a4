/*
 * Tests the store owner's order screens against the test server started for the owner's phone: the
 * tabbed order list, search from it, and an order's detail. The rows helper finds a tab's fragment
 * by the id of the Page in its "page" argument and reads its adapter items. This lets tests check
 * tabs other than the shown one. Detail tests open the screen with an orderCode extra and wait for
 * the loaded code. They then click and check the clipboard, dialogs, toasts, started intents or
 * the server's stored order.
 */
package com.valvitor.ccmall.newRetail.activity;

import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.newRetail.adapter.MyStoreOrderListAdapter;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.Page;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The store owner's orders: the status tabs, the search with the tab's status, and an order's
 * detail with copy, ship and express.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreOrdersTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.OWNER_PHONE);
    private final Context mContext = RuntimeEnvironment.getApplication();

    /** The orders listed on the tab of the Page id. */
    private static List<Order> rows(MyStoreOrderListActivity activity, String pageId) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not yet created are passed over, so a tab counts as empty
            // until it has been built.
            if (pageId.equals(((Page) f.getArguments().getSerializable("page")).id) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                return ((MyStoreOrderListAdapter) list.getAdapter()).getItems();
            }
        }
        // An empty list when no tab matches lets the waits compare sizes and keep polling instead
        // of failing on null.
        return java.util.Collections.emptyList();
    }

    @Test
    public void tabsListTheStoreOrdersOfTheirStatusAndSearchKeepsIt() {
        MyStoreOrderListActivity activity = Robolectric.buildActivity(MyStoreOrderListActivity.class,
                new Intent(mContext, MyStoreOrderListActivity.class).putExtra("ORDER_SELECTED", 2)).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        // Both tabs load on their own, so they are waited on together: all four seeded orders, and
        // only D200004 waiting for delivery.
        waitUntil(() -> rows(activity, "STORE_ORDER_ALL").size() == 4
                && rows(activity, "STORE_ORDER_TO_BE_DELIVERED").size() == 1);
        assertEquals("D200004", rows(activity, "STORE_ORDER_TO_BE_DELIVERED").get(0).orderMain.orderCode);
        assertEquals(1, rows(activity, "STORE_ORDER_TO_BE_PROCESSED").size());

        click(activity.findViewById(R.id.headerRightIv));
        Intent search = waitForStarted(activity, StoreOrderSearchActivity.class);
        // The search screen is told the selected tab's index, 2, as orderStatus.
        assertEquals(2, search.getIntExtra("orderStatus", 0));

        // The search activity is built from the very intent the list started, so it carries that
        // status.
        StoreOrderSearchActivity searchActivity = Robolectric.buildActivity(StoreOrderSearchActivity.class, search).setup().get();
        EditText keyword = searchActivity.findViewById(R.id.keywordEt);
        RecyclerView list = searchActivity.findViewById(R.id.recyclerView);
        keyword.setText("D2000");
        // Calling onEditorAction with the search action runs the search as the keyboard's search
        // key would. "D2000" matches several seeded codes, yet only D200004 has the tab's status,
        // so one result shows the status is kept.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("D200004", ((MyStoreOrderListAdapter) list.getAdapter()).getItems().get(0).orderMain.orderCode);

        keyword.setText("X999");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword matching no order leaves the list empty and shows the no-data view.
        waitUntil(() -> searchActivity.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailShowsTheOrderCopiesItsCodeAndShipsIt() {
        MyStoreOrderDetailActivity activity = Robolectric.buildActivity(MyStoreOrderDetailActivity.class,
                new Intent(mContext, MyStoreOrderDetailActivity.class).putExtra("orderCode", "D200004")).setup().get();
        waitUntil(() -> "D200004".equals(text(activity, R.id.orderCodeTv)));
        assertEquals("待发货", text(activity, R.id.statusTv));
        assertEquals("收货人：王小明", text(activity, R.id.contactsTv));
        assertEquals("王小明", text(activity, R.id.storeNameTv));

        click(activity.findViewById(R.id.tvCopy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("D200004", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // itemShit is the id the ship button has in the layout.
        click(activity.findViewById(R.id.itemShit));
        android.app.Dialog ship = ShadowDialog.getLatestDialog();
        // Confirming with empty fields only toasts for the express company; nothing is sent to the
        // server.
        click(ship.findViewById(R.id.confirmBtn));
        assertEquals("请输入快递公司", ShadowToast.getTextOfLatestToast());
        ((EditText) ship.findViewById(R.id.expressCompanyEt)).setText("顺丰速运");
        ((EditText) ship.findViewById(R.id.expressCodeEt)).setText("SF0001");
        click(ship.findViewById(R.id.confirmBtn));
        // Once both fields are filled, the server's stored order moves to status 3 and keeps the
        // typed express code.
        waitUntil(() -> row(mServer, "orders", "orderMain.orderCode", "D200004")
                .getAsJsonObject("orderMain").get("status").getAsInt() == 3);
        assertEquals("SF0001", row(mServer, "orders", "orderMain.orderCode", "D200004")
                .getAsJsonObject("orderMain").get("expressCode").getAsString());
    }

    @Test
    public void dispatchedOrderShowsItsExpressAndAMissingCodeCloses() {
        MyStoreOrderDetailActivity activity = Robolectric.buildActivity(MyStoreOrderDetailActivity.class,
                new Intent(mContext, MyStoreOrderDetailActivity.class).putExtra("orderCode", "D200002")).setup().get();
        // D200002 is seeded as dispatched with an express code. Tapping the code opens a web view
        // whose url contains it.
        waitUntil(() -> "SF1234567890".equals(text(activity, R.id.tvOrderExpressCode)));
        click(activity.findViewById(R.id.tvOrderExpressCode));
        assertTrue(waitForStarted(activity, WebViewJavaActivity.class).getStringExtra("url").contains("SF1234567890"));

        // Without an orderCode extra, the detail toasts and finishes during setup, before any
        // request is made.
        MyStoreOrderDetailActivity noCode = Robolectric.buildActivity(MyStoreOrderDetailActivity.class,
                new Intent(mContext, MyStoreOrderDetailActivity.class)).setup().get();
        assertTrue(noCode.isFinishing());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyerNameOpensTheChatWithTheBuyer() {
        MyStoreOrderDetailActivity activity = Robolectric.buildActivity(MyStoreOrderDetailActivity.class,
                new Intent(mContext, MyStoreOrderDetailActivity.class).putExtra("orderCode", "D200004")).setup().get();
        waitUntil(() -> "王小明".equals(text(activity, R.id.storeNameTv)));
        click(activity.findViewById(R.id.storeNameTv));
        // The chat is opened with the buyer's member id and name, passed as a serialized ChatInfo.
        ChatInfo chat = (ChatInfo) waitForStarted(activity, ChatActivity.class).getSerializableExtra("chatInfo");
        assertEquals("10003", chat.getId());
        assertEquals("王小明", chat.getChatName());
        // Opening the chat also makes the server record an IM login time on the owner's user,
        // which the test waits for.
        waitUntil(() -> TestSupport.user(mServer, TestSupport.OWNER_PHONE).has("imLoginTime"));
    }
}
