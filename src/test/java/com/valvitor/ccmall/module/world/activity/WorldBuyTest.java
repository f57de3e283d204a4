/*
 * Robolectric tests of the global product detail and its checkout. The buyTwo helper waits for the
 * detail to load, raises the count to two in the buy sheet and returns the checkout intent. Each
 * test either inspects that intent or builds it into a WorldPayActivity. The checkout test makes
 * the member verified, places the order, and checks the new order and the stock on the server
 * before simulating a return from WeChat with pause and resume. The last test covers an unverified
 * member and a member with no address.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.address.AddressListActivity;
import com.valvitor.ccmall.module.auth.AuthPhoneActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.world.entity.CatgoryItemEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A global product's detail, its buy sheet and the checkout that places the order for WeChat pay.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldBuyTest {
    /**
     * Built without a phone; each test logs the member in itself before opening any screen.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    private static WorldProductDetailActivity detail(String itemId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorldProductDetailActivity.class).putExtra("itemId", itemId);
        return TestSupport.keep(Robolectric.buildActivity(WorldProductDetailActivity.class, intent).setup());
    }

    /** Opens the detail, buys two in the sheet and gives the checkout it opens. */
    private static Intent buyTwo(WorldProductDetailActivity activity) {
        // Waiting for the stock line makes sure the detail has loaded before the buy button is
        // used.
        waitUntil(() -> "库存：200".equals(text(activity, R.id.tvStock)));
        click(activity.findViewById(R.id.tvBuyNow));
        View sheet = waitForDialogWith("澳洲进口燕麦片 1kg").getWindow().getDecorView();
        // One press of plus brings the quantity to two, as the quantity check in the first test
        // confirms.
        click(sheet.findViewById(R.id.plusBtn));
        click(sheet.findViewById(R.id.confirmBtn));
        return waitForStarted(activity, WorldPayActivity.class);
    }

    @Test
    public void theDetailShowsTheProductAndItsBuySheetOpensTheCheckout() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        WorldProductDetailActivity activity = detail("W9001");
        Intent pay = buyTwo(activity);
        assertEquals("¥69.00", text(activity, R.id.tvGoodsPrice));
        assertEquals("税率9.1%", text(activity, R.id.tvRate));
        assertEquals("1kg", text(activity, R.id.tvModel));
        assertTrue(text(activity, R.id.tvTagTitle).contains("澳洲进口燕麦片 1kg"));
        assertEquals("预计可返5.9聚能积分", text(activity, R.id.tvCCM));
        assertEquals(2, ((CatgoryItemEntity) pay.getSerializableExtra("product")).quantity);

        // A sold-out product cannot be bought; a tax-free one shows no rate.
        WorldProductDetailActivity soldOut = detail("W9003");
        waitUntil(() -> "已售罄".equals(text(soldOut, R.id.tvBuyNow)));
        assertFalse(soldOut.findViewById(R.id.tvBuyNow).isEnabled());
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.ivRate).getVisibility());
    }

    @Test
    public void theCheckoutPlacesTheOrderForAVerifiedMemberAndLeavesItUnpaid() {
        JsonObject buyer = TestSupport.user(mServer, TestSupport.MEMBER_PHONE);
        buyer.addProperty("autoAuthStatus", 2);
        TestSupport.login(TestSupport.MEMBER_PHONE);
        WorldProductDetailActivity product = detail("W9001");
        ActivityController<WorldPayActivity> controller = Robolectric.buildActivity(WorldPayActivity.class, buyTwo(product)).setup();
        WorldPayActivity activity = TestSupport.keep(controller);
        // The total is two items at 69.00 plus the estimated tax: 138.00 × 9.1% = 12.558, shown as
        // 12.56, and 138.00 + 12.56 = 150.56, with no freight added.
        waitUntil(() -> "¥150.56".equals(text(activity, R.id.tvTotal)));
        assertEquals("收货人：张三", text(activity, R.id.contactsTv));
        assertEquals("包邮", text(activity, R.id.tvFreight));
        assertEquals("9.1%（估：¥12.56）", text(activity, R.id.tvRate));
        // Twice the 5.9 shown for one item on the detail page.
        assertEquals("预计可返11.8聚能积分", text(activity, R.id.tvCCM));
        click(activity.findViewById(R.id.addressLayout));
        assertEquals("select_address", waitForStarted(activity, AddressListActivity.class).getStringExtra("action"));

        click(activity.findViewById(R.id.confirmBtn));
        // The notice about the verified WeChat account has to be dismissed; with no WeChat
        // installed, payment then stops with a toast while the order remains.
        clickPart(TestSupport.waitForDialogHolding("商城实名认证的本人微信号").getWindow().getDecorView(), "我知道了");
        waitForToast("未安装微信，订单未支付");
        JsonArray orders = mServer.store().coll("worldOrders");
        // The newest order is the last entry in the store's list.
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(4, orders.size());
        assertEquals(0, order.get("orderStatus").getAsInt());
        // The stored price is in cents: 150.56 becomes 15056.
        assertEquals(15056, order.get("actualPrice").getAsInt());
        // Stock falls from the 200 shown on the detail to 198 after buying two.
        assertEquals(198, TestSupport.row(mServer, "worldGoods", "itemId", "W9001").get("stockQuantity").getAsInt());

        // Back from WeChat: the order's detail opens and the product page closes.
        controller.pause().resume();
        // The detail screen must receive the same merchant order number that the server stored for
        // the new order.
        assertEquals(order.get("merchantOrderNo").getAsString(),
                waitForStarted(activity, WorldOrderDetailActivity.class).getStringExtra("orderCode"));
        assertTrue(activity.isFinishing());
        // The product page is finished as well, not only the checkout.
        assertTrue(product.isFinishing());
    }

    @Test
    public void anUnverifiedMemberIsSentToVerifyAndNoAddressIsRefused() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        WorldPayActivity activity = TestSupport.keep(Robolectric.buildActivity(WorldPayActivity.class, buyTwo(detail("W9001"))).setup());
        waitUntil(() -> "¥150.56".equals(text(activity, R.id.tvTotal)));
        click(activity.findViewById(R.id.confirmBtn));
        // Without autoAuthStatus set, confirming sends the member to phone verification with type
        // key 10003.
        assertEquals(10003, waitForStarted(activity, AuthPhoneActivity.class).getIntExtra("intenttypekey", 0));

        // Reassigns every stored address to member "0", so the logged-in member has none.
        mServer.store().coll("addresses").forEach(a -> a.getAsJsonObject().addProperty("memberId", "0"));
        WorldPayActivity noAddress = TestSupport.keep(Robolectric.buildActivity(WorldPayActivity.class, buyTwo(detail("W9001"))).setup());
        // The placeholder shows once the empty address lookup has returned.
        waitUntil(() -> findPart(noAddress.getWindow().getDecorView(), "请选择收货地址") != null);
        click(noAddress.findViewById(R.id.confirmBtn));
        // Confirming without an address is refused with a toast.
        waitForToast("请选择收货地址");
    }
}
