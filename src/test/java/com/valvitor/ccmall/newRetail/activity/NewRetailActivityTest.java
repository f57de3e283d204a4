/*
 * Tests the new-retail host activity and the order-list screens it opens, each against the
 * in-process test server. The rule here starts with no account, so each test first logs in as the
 * member or the store owner. The open and start helpers write the notice-read preference before
 * building the host, because the notice dialog depends on it. Tests click views and then check the
 * extras of the next started intent, or edit the server's stored rows to move an order or user
 * into another state and build a fresh screen. The shownList, shownRows and orders helpers build
 * an order list for a type and tab and read the visible tab's rows.
 */
package com.valvitor.ccmall.newRetail.activity;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.shows;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.order.NewRefundsOrderListActivity;
import com.valvitor.ccmall.module.order.OrderDetailActivity;
import com.valvitor.ccmall.module.order.OrderSaleDetailActivity;
import com.valvitor.ccmall.module.product.NewProductDetailActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The new-retail host: its notice and tabs, the home dashboard with the store owner's entries,
 * the upgrade guide with the matching of an upgrade order, the "me" page, and the order lists.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRetailActivityTest {
    /**
     * With no phone given, the rule leaves the account to each test's own TestSupport.login call.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    /**
     * The application context is used to write the notice preference and to build the explicit
     * intents for the order lists.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Returns the resumed host; tests that need to pause and resume it use start instead.
     */
    private NewRetailActivity open(boolean noticeRead) {
        return start(noticeRead).get();
    }

    /**
     * commit() writes synchronously, so the flag is stored before setup() takes the activity
     * through create, start and resume. open(false) is what makes the notice dialog show in the
     * first test.
     */
    private ActivityController<NewRetailActivity> start(boolean noticeRead) {
        mContext.getSharedPreferences("READ_HIGOU_NEED_TO_KNOW", Context.MODE_PRIVATE).edit()
                .putBoolean("READ_HIGOU_NEED_TO_KNOW", noticeRead).commit();
        return Robolectric.buildActivity(NewRetailActivity.class).setup();
    }

    @Test
    public void noticeLeadsToTheRulesAndClosesOnceRead() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        NewRetailActivity activity = open(false);
        AlertDialog notice = activity.alertDialog;
        assertTrue(notice.isShowing());
        click(notice.findViewById(R.id.rl_to_go_read));
        waitForStarted(activity, HiGouDescriptionActivity.class);
        // Posting the read event on the default bus is what closes the notice; the description
        // screen itself is never built.
        EventBus.getDefault().post(new EventMessage(Event.isReadHigou));
        assertFalse(notice.isShowing());

        click(activity.findViewById(R.id.tabMeLayout));
        // Pager indexes follow the tabs: 0 home, 1 the gift page (checked in the next test), 2 the
        // me page; selecting one also flips the tab layouts' selected state.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(activity.findViewById(R.id.tabMeLayout).isSelected());
        assertFalse(activity.findViewById(R.id.tabHomeLayout).isSelected());
    }

    @Test
    public void theGiftTabShowsTheHiGouPage() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        NewRetailActivity activity = open(true);
        click(activity.findViewById(R.id.tabNewRetailLayout));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // The gift page is a fragment inside the pager, so the whole decor view is searched for
        // the seeded product name.
        waitUntil(() -> shows(activity.getWindow().getDecorView(), "全麦吐司面包 400g"));
    }

    @Test
    public void homeShowsTheStoreOwnerAndOpensTheStoreScreens() {
        TestSupport.login(TestSupport.OWNER_PHONE);
        NewRetailActivity activity = open(true);
        // The nickname is the signal that the home data has loaded; the level and the visibility
        // of the two containers are read only after it.
        waitUntil(() -> "小店店主".equals(text(activity, R.id.tv_nickname)));
        assertEquals("C3用户", text(activity, R.id.levelTv));
        // For the owner the store-order row is visible and the upper-store card is gone, the
        // reverse of the member's home in the upgrade test.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_my_store_order).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mystoreContainer).getVisibility());

        click(activity.findViewById(R.id.gift_pending_payment));
        // ORDER_SELECTED carries the pager index to open: 1 for the pending-payment entry, 2 for
        // to-be-delivered, the same index StoreOrdersTest reads back from the pager.
        assertEquals(1, waitForStarted(activity, MyStoreOrderListActivity.class).getIntExtra("ORDER_SELECTED", -1));
        click(activity.findViewById(R.id.gift_to_be_delivered));
        assertEquals(2, waitForStarted(activity, MyStoreOrderListActivity.class).getIntExtra("ORDER_SELECTED", -1));
        click(activity.findViewById(R.id.ll_my_order_shop_rating));
        waitForStarted(activity, StoreScoreActivity.class);
        click(activity.findViewById(R.id.gift_after_sale));
        waitForStarted(activity, StoreRefundListActivity.class);
        click(activity.findViewById(R.id.ll_my_business_data));
        waitForStarted(activity, BusinessDataActivity.class);
        click(activity.findViewById(R.id.gift_client));
        waitForStarted(activity, GiftClientActivity.class);
        click(activity.findViewById(R.id.viewMoreOrderLayout));
        // ORDER_TYPE 3 is the type titled as the user's own orders in
        // orderListsFollowTheirTypeAndTab; 2 is the sales list and 1 the store list.
        assertEquals(3, waitForStarted(activity, NewRetailOrderListActivity.class).getIntExtra("ORDER_TYPE", -1));

        // The business-data screen is built directly, with no intent extras, and reads the owner's
        // counts from the server.
        BusinessDataActivity data = Robolectric.buildActivity(BusinessDataActivity.class).setup().get();
        // The store sold one order of each state: unpaid D200001, paid D200004, dispatched D200002.
        waitUntil(() -> "1".equals(text(data, R.id.tvWaitShipCount)));
        assertEquals("1", text(data, R.id.tvWaitPayCount));
        assertEquals("1", text(data, R.id.tvHasShipCount));
    }

    @Test
    public void upgradeGuideMatchesAnUpgradeOrderToPay() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        NewRetailActivity activity = open(true);
        // For the member the home shows the upper store's card, so its name is the wait condition
        // here.
        waitUntil(() -> "优选小店".equals(text(activity, R.id.mystoreName)));
        assertEquals("C1用户", text(activity, R.id.levelTv));

        click(activity.findViewById(R.id.bt_upgrade));
        // The guide is a PopupWindow rather than a dialog, so it is taken from the application
        // shadow's latest popup.
        PopupWindow guide = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popup = guide.getContentView();
        assertEquals("C1升级秘籍", ((android.widget.TextView) popup.findViewById(R.id.tv_my_level)).getText().toString());
        assertTrue(shows(popup, "开发3个C1客户"));
        // Without an own gift order done, the upgrade order cannot be matched yet.
        click(popup.findViewById(R.id.tv_go_carry_2));
        // This first attempt is refused with a toast because the member's server record has no
        // isUpgrade yet.
        assertEquals("你还有自己的嗨购订单未快速升级/未确认收货哦！", ShadowToast.getTextOfLatestToast());
        guide.dismiss();

        // The flag is set on the server's user record, and a second host is opened because the
        // first one already loaded the old user.
        TestSupport.user(mServer, TestSupport.MEMBER_PHONE).addProperty("isUpgrade", 1);
        NewRetailActivity again = open(true);
        waitUntil(() -> "测试用户".equals(text(again, R.id.tv_nickname)) && "优选小店".equals(text(again, R.id.mystoreName)));
        click(again.findViewById(R.id.bt_upgrade));
        click(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_go_carry_2));
        // With the flag set, the same button opens a confirm dialog instead of the toast, and
        // confirming asks the server to match an order.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirmed));
        waitUntil(() -> "匹配成功，请尽快支付".equals(ShadowToast.getTextOfLatestToast()));
        // The server records its answer to product/getUpProductHappyBuy under the user's paths,
        // which is how the test learns the new order's code and finds its stored row.
        String orderCode = TestSupport.user(mServer, TestSupport.MEMBER_PHONE).getAsJsonObject("paths")
                .getAsJsonObject("product/getUpProductHappyBuy").get("orderCode").getAsString();
        assertEquals(1, row(mServer, "orders", "orderMain.orderCode", orderCode).getAsJsonObject("orderMain").get("status").getAsInt());

        // Once the card has reloaded with the order, paying opens that order.
        waitUntil(() -> {
            // The tap is repeated on every poll because the card reloads asynchronously;
            // getNextStartedActivity consumes each intent, so one started by an earlier tap,
            // before the reload, is dropped rather than matched.
            click(again.findViewById(R.id.mystoreGoBuy));
            Intent next = org.robolectric.Shadows.shadowOf(again).getNextStartedActivity();
            return next != null && OrderDetailActivity.class.getName().equals(next.getComponent().getClassName())
                    && orderCode.equals(next.getStringExtra("orderCode"));
        });
    }

    @Test
    public void mePageShowsTheCountsTheUpgradeProductAndOpensTheOrders() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        NewRetailActivity activity = open(true);
        click(activity.findViewById(R.id.tabMeLayout));
        // mFragments index 2 is the me fragment, whose view exists once its tab has been selected.
        View me = activity.mFragments.get(2).getView();
        android.widget.TextView unpaid = me.findViewById(R.id.orderUnpayCmp).findViewById(R.id.itemBadgeTv);
        // The counts come in their own answer: the badge holds the layout's 8 until then.
        waitUntil(() -> shows(me, "测试用户") && shows(me, "高山乌龙茶 礼盒装 250g") && !"8".equals(unpaid.getText().toString()));
        assertEquals("1", unpaid.getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_upgrade_product).getVisibility());

        // The pay button on the upgrade product opens the product detail for sku 1003 in the
        // ORDER_TYPE_OBLIGED mode, not an order screen.
        click(me.findViewById(R.id.itemPayBtn));
        Intent pay = waitForStarted(activity, NewProductDetailActivity.class);
        assertEquals("1003", pay.getStringExtra("skuId"));
        assertEquals("ORDER_TYPE_OBLIGED", pay.getStringExtra("ORDER_TYPE"));
        click(me.findViewById(R.id.orderPaidCmp));
        assertEquals(2, waitForStarted(activity, NewRetailOrderListActivity.class).getIntExtra("ORDER_SELECTED", -1));
        click(me.findViewById(R.id.orderDispatchedCmp));
        assertEquals(3, waitForStarted(activity, NewRetailOrderListActivity.class).getIntExtra("ORDER_SELECTED", -1));
        click(me.findViewById(R.id.orderServiceCmp));
        // The after-sale entry opens the shared refund list, told by the "newRetail" extra which
        // list to show.
        assertEquals("newRetail", waitForStarted(activity, NewRefundsOrderListActivity.class).getStringExtra("newRetail"));
    }

    @Test
    public void mePageCountdownGoesOnAfterComingBack() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        // lessTime is in milliseconds: 60000 shows as "01:00" on the me page's countdown.
        row(mServer, "skus", "skuId", "1003").addProperty("lessTime", 60000);
        ActivityController<NewRetailActivity> controller = start(true);
        click(controller.get().findViewById(R.id.tabMeLayout));
        // The time view is taken once; the same view must keep ticking after the pause and resume.
        android.widget.TextView time = controller.get().mFragments.get(2).getView().findViewById(R.id.tv_time);
        waitUntil(() -> time.getText().toString().contains("01:00"));
        // Back from the product or order page, the time keeps counting down.
        controller.pause().resume();
        waitUntil(() -> {
            // Each poll advances the main looper's clock by one second; once at least a second has
            // run, the text reads 00:5x, showing the timer survived the pause.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return time.getText().toString().contains("00:5");
        });
    }

    /** The list of the tab the order list shows, null while it has none. */
    private static RecyclerView shownList(NewRetailOrderListActivity activity) {
        // The shown tab is the fragment that has a view and a true user-visible hint, which the
        // ViewPager sets only on its current page.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getUserVisibleHint())
                .map(f -> (RecyclerView) f.getView().findViewById(R.id.recyclerView)).findFirst().orElse(null);
    }

    /** The rows of the tab the order list shows, -1 while it has none. */
    private static int shownRows(NewRetailOrderListActivity activity) {
        RecyclerView list = shownList(activity);
        // -1 keeps "no tab built yet" apart from an empty tab with 0 rows, so a wait for a count
        // cannot pass early.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * The type and the tab index go in as the ORDER_TYPE and ORDER_SELECTED extras, and setup()
     * resumes the list.
     */
    private NewRetailOrderListActivity orders(int type, int tab) {
        return Robolectric.buildActivity(NewRetailOrderListActivity.class, new Intent(mContext, NewRetailOrderListActivity.class)
                .putExtra("ORDER_TYPE", type).putExtra("ORDER_SELECTED", tab)).setup().get();
    }

    @Test
    public void myOrderTabsListTheOrdersTheyName() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        // 待付款 (code 12): the unpaid D200001; 待发货 (code 2) lists it once it is paid.
        NewRetailOrderListActivity unpaid = orders(3, 1);
        waitUntil(() -> shownRows(unpaid) == 1);
        // The stored order is moved to status 2 by hand, and a fresh list is built for tab 2
        // because the first list already loaded the old state.
        row(mServer, "orders", "orderMain.orderCode", "D200001").getAsJsonObject("orderMain").addProperty("status", 2);
        NewRetailOrderListActivity paid = orders(3, 2);
        waitUntil(() -> shownRows(paid) == 1);
    }

    @Test
    public void salesTabsAndTheDetailFollowTheCommission() {
        // The buyer confirms receipt of D200002, which unfreezes its commission as D200003's was.
        TestSupport.login(TestSupport.MEMBER_PHONE);
        // The member finishes the order through the server's order/finish call with their own
        // token, before the test switches to the owner.
        TestSupport.call(mServer, "POST", "order/finish", "orderCode=D200002", SessionUtil.getInstance().getOAuthToken());
        TestSupport.login(TestSupport.OWNER_PHONE);
        // Type 2 is the sales list: tab 2 should hold the one order still frozen, tab 3 the two
        // unfrozen ones, D200003 and now D200002.
        NewRetailOrderListActivity frozen = orders(2, 2);
        waitUntil(() -> shownRows(frozen) == 1);
        // A row opens the order's detail in the list's mode (3, my sales).
        TestSupport.clickListItem(shownList(frozen), R.id.recyclerView, 0);
        // The detail's mode extra is 3, the sales mode named in the comment above.
        assertEquals(3, waitForStarted(frozen, OrderDetailActivity.class).getIntExtra("mode", -1));
        NewRetailOrderListActivity unfrozen = orders(2, 3);
        waitUntil(() -> shownRows(unfrozen) == 2);
        OrderSaleDetailActivity detail = Robolectric.buildActivity(OrderSaleDetailActivity.class,
                new Intent(mContext, OrderSaleDetailActivity.class).putExtra("orderCode", "D200002")).setup().get();
        // The sale detail reads D200002 from the server, and the profit line must now carry the
        // unfrozen label.
        waitUntil(() -> "可得提成：¥6.40（已解冻）".equals(text(detail, R.id.tvSaleProfit)));
    }

    @Test
    public void orderListsFollowTheirTypeAndTab() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        // Tab 3 of the user's own orders is selected directly through the intent, and the pager
        // must open on that index.
        NewRetailOrderListActivity mine = Robolectric.buildActivity(NewRetailOrderListActivity.class,
                new Intent(mContext, NewRetailOrderListActivity.class).putExtra("ORDER_TYPE", 3).putExtra("ORDER_SELECTED", 3))
                .setup().get();
        assertEquals("我的订单", mine.getTitle().toString());
        assertEquals(3, ((ViewPager) mine.findViewById(R.id.viewPager)).getCurrentItem());
        // The received tab (dispatched orders) lists D200002.
        waitUntil(() -> mine.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null
                && f.getUserVisibleHint()
                && ((androidx.recyclerview.widget.RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1));

        NewRetailOrderListActivity sales = Robolectric.buildActivity(NewRetailOrderListActivity.class,
                new Intent(mContext, NewRetailOrderListActivity.class).putExtra("ORDER_TYPE", 2)).setup().get();
        assertEquals("我的销售订单", sales.getTitle().toString());
        // The sales list's right header text finishes the activity and leaves a sticky
        // select2Fragment event on the default bus. Removing the event, rather than only reading
        // it, keeps it from reaching activities built later in the same process.
        click(sales.findViewById(R.id.headerRightTv));
        assertTrue(sales.isFinishing());
        EventMessage sticky = EventBus.getDefault().removeStickyEvent(EventMessage.class);
        assertEquals(Event.select2Fragment, sticky.getEvent());

        NewRetailOrderListActivity store = Robolectric.buildActivity(NewRetailOrderListActivity.class,
                new Intent(mContext, NewRetailOrderListActivity.class).putExtra("ORDER_TYPE", 1).putExtra("ORDER_SELECTED", 2))
                .setup().get();
        click(store.findViewById(R.id.headerRightIv));
        // The store list's search icon passes the current tab as orderStatus; 0 is only the
        // default for a missing extra.
        assertEquals(2, waitForStarted(store, StoreOrderSearchActivity.class).getIntExtra("orderStatus", 0));
    }
}
