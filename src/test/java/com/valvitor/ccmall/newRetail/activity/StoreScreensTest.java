/*
 * Tests the store-side screens against the test server with no default account: products, the
 * upper store's page, the rating, the after-sales list and the commission detail. Each test logs
 * in first and may add or edit server rows before building its activity. The rows and list helpers
 * find a tab fragment by the id of its Page argument or, without one, by its "intenttypekey"
 * string. They return its RecyclerView or that view's quick adapter, and both give null until the
 * fragment has a view. This is why the waits test for null first. Paging tests call nextPage
 * directly rather than scrolling.
 */
package com.valvitor.ccmall.newRetail.activity;

import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.category.adapter.ProductListAdapter;
import com.valvitor.ccmall.module.order.SellerRefundDetailActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The store screens: products, the upper store's page, the rating with its comment tabs, the
 * after-sales tabs and the commission detail.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreScreensTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    private final Context mContext = RuntimeEnvironment.getApplication();

    /** The list view of the fragment whose "intenttypekey" or Page id is the key. */
    private static RecyclerView rows(androidx.fragment.app.FragmentActivity activity, String key) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            Object page = f.getArguments().get("page");
            // Screens with Page arguments are keyed by the Page id; others, such as the rating and
            // refund tabs, by their "intenttypekey" string.
            String id = page != null ? ((com.valvitor.ccmall.shared.bean.Page) page).id : f.getArguments().getString("intenttypekey");
            if (key.equals(id) && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Null means no fragment has the key yet or its view is not made, so callers must check
        // before use.
        return null;
    }

    /** The list of the fragment whose "intenttypekey" or Page id is the key. */
    private static BaseQuickAdapter<?, ?> list(androidx.fragment.app.FragmentActivity activity, String key) {
        RecyclerView rows = rows(activity, key);
        // The adapter is cast to the quick-adapter base so callers can read getData() whatever the
        // row type.
        return rows == null ? null : (BaseQuickAdapter<?, ?>) rows.getAdapter();
    }

    @Test
    public void storeProductsPageThroughTheNewRetailSkus() {
        TestSupport.login(TestSupport.OWNER_PHONE);
        // 22 new-retail skus: a page of 20, then the last 2.
        for (int i = 0; i < 20; i++) {
            // Each copy of sku 1001 gets a distinct id, 9000 to 9019; deepCopy leaves the seeded
            // row unchanged. These 20 and the seeded new-retail skus make the 22 in the comment
            // above.
            JsonObject sku = row(mServer, "skus", "skuId", "1001").deepCopy();
            sku.addProperty("skuId", String.valueOf(9000 + i));
            mServer.store().coll("skus").add(sku);
        }
        MyStoreActivity activity = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
        ProductListAdapter adapter = (ProductListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        waitUntil(() -> adapter.getItems().size() == 20);
        assertEquals("1001", adapter.getItems().get(0).skuId);
        activity.nextPage(2);
        // Waiting for any change from 20, not for 22, lets a wrong total fail at the assertion
        // below instead of running out the wait.
        waitUntil(() -> adapter.getItems().size() != 20);
        assertEquals(22, adapter.getItems().size());
    }

    @Test
    public void upperStorePageShowsTheStoreAndItsProducts() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        // Twelve products in the upper store: a page of 10, then 2.
        for (int i = 0; i < 10; i++) {
            // Adding "1003" ten times to the upper store's skuIds takes the list from 2 entries to
            // 12, a page of 10 then 2.
            row(mServer, "happyBuyStores", "pushId", "1").getAsJsonArray("skuIds").add("1003");
        }
        ActivityController<UpStoreMainPageActivity> controller = Robolectric.buildActivity(UpStoreMainPageActivity.class).setup();
        UpStoreMainPageActivity activity = controller.get();
        ProductListAdapter adapter = (ProductListAdapter) ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter();
        waitUntil(() -> adapter.getItems().size() == 10);
        assertEquals("优选小店", text(activity, R.id.mystoreName));
        // The count label still reads 2 while the list reaches 12 rows.
        assertEquals("产品数:2", text(activity, R.id.mystoreGoodsCount));
        // Opening the page stores the upper store's pushId, 1, in its own preferences.
        assertEquals(1, activity.getSharedPreferences("pushId", 0).getInt("pushId", 0));
        activity.nextPage(2);
        waitUntil(() -> adapter.getItems().size() == 12);
        // The ORDER_TYPE preference reads NORMAL_MODE once the page has been paused, stopped and
        // destroyed.
        controller.pause().stop().destroy();
        assertEquals("NORMAL_MODE", activity.getSharedPreferences("ORDER_TYPE", 0).getString("ORDER_TYPE", ""));
    }

    @Test
    public void ratingShowsTheScoresTheCommentsAndTheBadReviewWarning() {
        TestSupport.login(TestSupport.OWNER_PHONE);
        // A count of 7 bad reviews on the owner's store shows the warning block and goes into the
        // third tab's name.
        row(mServer, "stores", "memberId", "10002").addProperty("negativeComment", 7);
        StoreScoreActivity activity = Robolectric.buildActivity(StoreScoreActivity.class).setup().get();
        waitUntil(() -> "优选小店".equals(text(activity, R.id.tv_nickname)));
        assertEquals("4.9分", text(activity, R.id.tv_description_match));
        assertEquals("4.8分", text(activity, R.id.tv_service_attitude));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_caveat).getVisibility());
        assertEquals("差评（7)", activity.mPages.get(2).name);
        // Comment tabs are keyed by intenttypekey: tab "1" lists the three seeded comments, tab
        // "3" none.
        waitUntil(() -> list(activity, "1") != null && list(activity, "1").getData().size() == 3
                && list(activity, "3") != null && list(activity, "3").getData().isEmpty());
    }

    @Test
    public void afterSalesTabsListTheRefundsAndTheLiveStoreAgrees() {
        TestSupport.login(TestSupport.OWNER_PHONE);
        // A money-only refund besides the seed's return: to be refunded (待退款) as well as applied.
        JsonObject money = row(mServer, "refunds", "apiRefundOrderBean.refundId", "70001").deepCopy();
        money.addProperty("type", "2");
        money.getAsJsonObject("apiRefundOrderBean").addProperty("refundId", "70002");
        money.getAsJsonObject("apiRefundOrderBean").addProperty("orderCode", "D200003");
        mServer.store().coll("refunds").add(money);
        StoreRefundListActivity store = Robolectric.buildActivity(StoreRefundListActivity.class).setup().get();
        // The plain store list has five tabs; with productType 28 below it has only two.
        assertEquals(5, store.mPages.size());
        // Tab "0" lists both refunds, tab "1" neither, and tab "3" only the new money-only one.
        waitUntil(() -> list(store, "0") != null && list(store, "0").getData().size() == 2
                && list(store, "1") != null && list(store, "1").getData().isEmpty()
                && list(store, "3") != null && list(store, "3").getData().size() == 1);

        StoreRefundListActivity live = Robolectric.buildActivity(StoreRefundListActivity.class,
                new Intent(mContext, StoreRefundListActivity.class).putExtra("productType", 28)).setup().get();
        assertEquals(2, live.mPages.size());
        waitUntil(() -> list(live, "1") != null && list(live, "1").getData().size() == 1);
        RecyclerView rows = rows(live, "1");
        waitUntil(() -> rows.getChildCount() > 0);
        // Agreeing asks for confirmation in a WJDialog; confirming sets the seed refund's stored
        // refundStatus to "2".
        click(rows.getChildAt(0).findViewById(R.id.tvItemStoreAgree));
        WJDialog confirm = (WJDialog) ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.confirmBtn));
        waitUntil(() -> "2".equals(row(mServer, "refunds", "apiRefundOrderBean.refundId", "70001").get("refundStatus").getAsString()));
    }

    @Test
    public void theSeedsReturnOpensFromTheAfterSalesListReadyToHandle() {
        TestSupport.login(TestSupport.OWNER_PHONE);
        StoreRefundListActivity store = Robolectric.buildActivity(StoreRefundListActivity.class).setup().get();
        waitUntil(() -> list(store, "0") != null && list(store, "0").getData().size() == 1);
        // Tapping the first row starts the seller refund detail, which is then built from that
        // very intent.
        TestSupport.tapRow(rows(store, "0"), 0);
        SellerRefundDetailActivity detail = Robolectric.buildActivity(SellerRefundDetailActivity.class,
                TestSupport.waitForStarted(store, SellerRefundDetailActivity.class)).setup().get();
        // The status text is empty until the refund loads, so its length is the wait condition.
        waitUntil(() -> text(detail, R.id.tvRefundStatus).length() > 0);
        assertEquals("类型：退货退款", text(detail, R.id.tvRefundType));
        assertEquals("待处理", text(detail, R.id.tvRefundStatus));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutRefundActions).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvRefundRefuse).getVisibility());
        assertEquals("同意退货", text(detail, R.id.tvRefundAgree));
    }

    @Test
    public void commissionDetailExplainsTheUnfreezing() {
        TestSupport.login(TestSupport.OWNER_PHONE);
        MySellOrderDetailActivity activity = Robolectric.buildActivity(MySellOrderDetailActivity.class,
                new Intent(mContext, MySellOrderDetailActivity.class).putExtra("orderCode", "D200001")).setup().get();
        click(activity.findViewById(R.id.iv_question_mark));
        // The question mark opens an AlertDialog whose message explains when the commission
        // unfreezes.
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .contains("提成才能解冻"));
    }
}
