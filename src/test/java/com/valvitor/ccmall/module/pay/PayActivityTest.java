/*
 * Runs PayActivity against a test server whose seeded rows the tests read and change through row
 * and mServer.store(). It covers cart and single-product checkouts, paying from the balance or by
 * another pay type, and the checks shown before an order can be placed. buy turns a seeded sku row
 * into a one-item checkout and waits until both the item and the pay data are in. payFromBalance
 * then fills the pay-password dialog and returns the order detail intent it leads to. addSku
 * copies a seeded sku under a new id so a test can set a product type or flag without changing the
 * original. Each test logs in itself, and checks read the server's stored rows to see what the
 * screen sent.
 */
package com.valvitor.ccmall.module.pay;

import static com.valvitor.ccmall.TestSupport.clickText;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitForDialogWith;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.order.OrderDetailActivity;
import com.valvitor.ccmall.module.order.OrderSaleDetailActivity;
import com.valvitor.ccmall.shared.basic.AgentFActivity;
import com.valvitor.ccmall.shared.bean.SkuAmount;
import com.valvitor.ccmall.shared.bean.SkuInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The checkout: what it loads, placing and paying the order, the inviter of a free order, the
 * recipient's ID card, the hash-rate check and the pasted address.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    /**
     * This server is built without a phone. The tests call login themselves, and one switches from
     * the member to the owner partway through.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    private PayActivity buy(String skuId, int amount, String orderType) {
        // Gson turns the server's own sku row into the SkuInfo extra, so the screen sees what the
        // server holds. orderType is passed as given, with "" for a normal order.
        SkuInfo sku = new Gson().fromJson(row(mServer, "skus", "skuId", skuId), SkuInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("from", "buy").putExtra("skuInfo", sku).putExtra("skuAmount", new SkuAmount(skuId, amount))
                .putExtra("ORDER_TYPE", orderType);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Both conditions are awaited because callers tap the confirm button right after this
        // returns.
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1
                && payable(activity));
        return activity;
    }

    /** The pay types and the member's balances are in, which the order button waits for. */
    private static boolean payable(PayActivity activity) {
        // The order button needs both the balance pay row and the member's profit data.
        return findPayType(activity, "余额支付") != null && activity.mLayoutPayType.getProfitData() != null;
    }

    /** The row of the pay type, or null while the types are loading. */
    private static View findPayType(PayActivity activity, String name) {
        View nameTv = TestSupport.findText(activity.findViewById(R.id.layoutPayType), name);
        // The name text sits two levels below the view that takes the click, so its grandparent is
        // returned.
        return nameTv == null ? null : (View) nameTv.getParent().getParent();
    }

    @Test
    public void checkoutShowsTheCartAddressCouponVoucherAndTotal() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("from", "cart").putStringArrayListExtra("skuIds", new ArrayList<>(Arrays.asList("1001", "1004")));
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // 2 x 59.90 + 15.90, the 10 yuan milk coupon, 6 yuan freight and the 59.90 milk voucher.
        waitUntil(() -> "¥71.80".equals(text(activity, R.id.totalTv)));
        assertEquals("收货人：张三", text(activity, R.id.contactsTv));
        assertEquals("-¥10.00", text(activity, R.id.couponTv));
        // The voucher is shown with one decimal ("59.9"), unlike the other amounts.
        assertEquals("-¥59.9", text(activity, R.id.pickUpTv));
        assertEquals("¥6.00", text(activity, R.id.freightTv));
        activity.findViewById(R.id.postageDet).performClick();
        // The postage detail gets the goods' own shipping price: 6 yuan for the bread.
        Intent postage = waitForStarted(activity, AgentFActivity.class);
        // The freight is passed in fen as a long: 6 yuan is 600.
        assertEquals(600L, postage.getBundleExtra("bundle").getLong("mFreight"));

        // Nothing to buy: the screen says so and closes.
        PayActivity empty = Robolectric.buildActivity(PayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("from", "")).setup().get();
        waitForToast("请选择产品");
        assertTrue(empty.isFinishing());
    }

    /** Pays the checkout from the balance with the pay password; the order detail it opens. */
    private static Intent payFromBalance(PayActivity activity) {
        // Choosing the balance row and confirming opens a password AlertDialog. The test password
        // goes into its only EditText, and the positive button submits it.
        findPayType(activity, "余额支付").performClick();
        activity.findViewById(R.id.confirmBtn).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        TestSupport.findView(password.getWindow().getDecorView(), EditText.class).setText(TestSupport.PASSWORD);
        password.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return waitForStarted(activity, OrderDetailActivity.class);
    }

    @Test
    public void placeTheOrderAndPayFromTheBalance() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        PayActivity activity = buy("1002", 1, "");
        Intent detail = payFromBalance(activity);
        JsonObject order = row(mServer, "orders", "orderMain.orderCode", detail.getStringExtra("orderCode"));
        // A balance payment leaves the order at status 2; the unpaid Alipay order below stays at
        // 1.
        assertEquals(2, order.getAsJsonObject("orderMain").get("status").getAsInt());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOrderChargesTheTotalTheCheckoutShowed() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("from", "cart").putStringArrayListExtra("skuIds", new ArrayList<>(Arrays.asList("1001", "1004")));
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        waitUntil(() -> "¥71.80".equals(text(activity, R.id.totalTv)) && payable(activity));
        Intent detail = payFromBalance(activity);
        // The balance paid the 71.80 shown, and the milk voucher is used up.
        assertEquals(100000 - 7180, TestSupport.userPath(mServer, TestSupport.MEMBER_ID, "balance/get").get("availableBalance").getAsLong());
        assertEquals(1, row(mServer, "vouchers", "voucherId", "60001").get("used").getAsInt());
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        waitUntil(() -> "预计可返0聚能积分".equals(text(order, R.id.tvCC)));
        // The store owner's sales detail shows the commission: 5 % of the total less the freight.
        TestSupport.login(TestSupport.OWNER_PHONE);
        OrderSaleDetailActivity sale = Robolectric.buildActivity(OrderSaleDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderSaleDetailActivity.class).putExtra("orderCode", detail.getStringExtra("orderCode"))).setup().get();
        // Worked commission: (71.80 − 6.00) × 5 % = 65.80 × 0.05 = 3.29.
        waitUntil(() -> "可得提成：¥3.29（未解冻）".equals(text(sale, R.id.tvSaleProfit)));
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        PayActivity activity = buy("1002", 1, "");
        findPayType(activity, "支付宝支付").performClick();
        activity.findViewById(R.id.confirmBtn).performClick();
        // Even when the payment fails, the order is placed and its detail screen opens, with the
        // order left at status 1.
        waitForToast("支付宝不可用，订单未支付");
        Intent detail = waitForStarted(activity, OrderDetailActivity.class);
        JsonObject order = row(mServer, "orders", "orderMain.orderCode", detail.getStringExtra("orderCode"));
        assertEquals(1, order.getAsJsonObject("orderMain").get("status").getAsInt());
    }

    @Test
    public void aFreeOrderBindsTheInviterFirst() {
        TestSupport.login(TestSupport.OWNER_PHONE);
        // Checking out needs an address for the logged-in owner. A copy of address 40001 is stored
        // under id 40009 with memberId 10002.
        JsonObject address = row(mServer, "addresses", "addressId", "40001").deepCopy();
        address.addProperty("addressId", "40009");
        address.addProperty("memberId", "10002");
        mServer.store().coll("addresses").add(address);
        // Product type 18, together with ORDER_TYPE_FREE_ORDER, leads to the inviter dialog on
        // confirm.
        addSku("1001", "1801", "productType", 18);
        PayActivity activity = buy("1801", 1, "ORDER_TYPE_FREE_ORDER");
        activity.findViewById(R.id.confirmBtn).performClick();
        Dialog phone = waitForDialogWith("请输入邀请人手机号");
        ((EditText) phone.findViewById(com.qmuiteam.qmui.R.id.qmui_dialog_edit_input)).setText("13900000009");
        clickText(phone.getWindow().getDecorView(), "确定");
        // The first number is unknown to the server, so only a toast appears and the same dialog
        // takes a second number.
        waitForToast("用户不存在");
        ((EditText) phone.findViewById(com.qmuiteam.qmui.R.id.qmui_dialog_edit_input)).setText(TestSupport.MEMBER_PHONE);
        clickText(phone.getWindow().getDecorView(), "确定");
        // A known number brings up a confirmation dialog with the member's name. Confirming it
        // stores the member as the owner's referrer.
        Dialog inviter = waitForDialogWith("测试用户");
        inviter.findViewById(R.id.tvInvitationConfirm).performClick();
        JsonObject seller = TestSupport.user(mServer, TestSupport.OWNER_PHONE);
        // getAsString would throw on a missing or JSON-null value, so presence and non-null are
        // checked first.
        waitUntil(() -> seller.has("referrerMemberId") && !seller.get("referrerMemberId").isJsonNull()
                && TestSupport.MEMBER_ID.equals(seller.get("referrerMemberId").getAsString()));
    }

    @Test
    public void crossBorderGoodsNeedTheRecipientsIdCard() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        // This copy of sku 1002 is marked as cross-border, which makes the checkout show the
        // ID-card fields.
        addSku("1002", "1901", "isCross", 1);
        PayActivity activity = buy("1901", 1, "");
        waitUntil(() -> activity.findViewById(R.id.layoutIdCardEdit).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.confirmBtn).performClick();
        // Confirming before an ID card is saved only shows this toast.
        waitForToast("请先填写并保存收件人的身份证信息");
        ((EditText) activity.findViewById(R.id.etIdCard)).setText("330106199001011234");
        activity.findViewById(R.id.tvCardSave).performClick();
        waitUntil(() -> activity.findViewById(R.id.layoutIdCardRead).getVisibility() == View.VISIBLE);
        // Saving writes the number into the checkout address's row, 40001.
        assertEquals("330106199001011234", row(mServer, "addresses", "addressId", "40001").get("identityCard").getAsString());
    }

    @Test
    public void hashrateGoodsOfferTheCcvActivation() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        // This is the server's own stored answer for this path. Setting both values to 0 makes the
        // member look inactive, and the later assertion sees the server's change in the same
        // object.
        JsonObject cycle = TestSupport.user(mServer, TestSupport.MEMBER_PHONE).getAsJsonObject("paths")
                .getAsJsonObject("ccv/getCcvCycleInfo");
        cycle.addProperty("isCcvActive", 0);
        cycle.addProperty("haveCurrentCycle", 0);
        // Product type 35 leads the confirm tap to the ordering guide dialog.
        addSku("1002", "3501", "productType", 35);
        PayActivity activity = buy("3501", 1, "");
        activity.findViewById(R.id.confirmBtn).performClick();
        Dialog guide = waitForDialogWith("下单指引");
        guide.findViewById(R.id.iv_activate).performClick();
        Dialog activate = waitForDialogWith("确认激活");
        activate.findViewById(R.id.tv_confirm).performClick();
        waitForToast("激活成功，请重新下单");
        assertEquals(1, cycle.get("isCcvActive").getAsInt());
    }

    @Test
    public void aPastedAddressFillsTheRegion() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        PayActivity activity = buy("1002", 1, "");
        ((EditText) activity.findViewById(R.id.et_auto_address)).setText("浙江省杭州市西湖区文三路100号");
        // The pasted text is split into the region and the street part.
        waitUntil(() -> "浙江省杭州市西湖区".equals(text(activity, R.id.tv_area)));
        assertEquals("文三路100号", text(activity, R.id.et_address));
        // Text that names no province leaves the region as it was.
        ((EditText) activity.findViewById(R.id.et_auto_address)).setText("火星市某某路");
        // This check is made at once, without waiting, right after the text change.
        assertEquals("浙江省杭州市西湖区", text(activity, R.id.tv_area));
    }

    /** A copy of a seeded sku under a new id with the changes, added to the server's goods. */
    private void addSku(String fromSkuId, String skuId, Object... changes) {
        JsonObject sku = row(mServer, "skus", "skuId", fromSkuId).deepCopy();
        sku.addProperty("skuId", skuId);
        for (int i = 0; i + 1 < changes.length; i += 2) {
            Object v = changes[i + 1];
            // Numbers stay JSON numbers; any other value is stored as its string form.
            if (v instanceof Number) {
                sku.addProperty((String) changes[i], (Number) v);
            } else {
                sku.addProperty((String) changes[i], String.valueOf(v));
            }
        }
        // The copy is appended to the "skus" collection, and the seeded original stays unchanged.
        mServer.store().coll("skus").add(sku);
    }
}
