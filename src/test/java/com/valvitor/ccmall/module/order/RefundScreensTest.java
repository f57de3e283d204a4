/*
 * Drives one refund detail screen for both sides. With KEY_IS_STORE_SALE_ORDER true it acts for
 * the seller, with false for the buyer, and open waits until the status text is filled. After each
 * step the test checks the server's refundOrder on order D200004. The second test first makes a
 * new money-only refund from an order detail under one login, then logs in as the owner to agree
 * to it, so the order of logins matters.
 */
package com.valvitor.ccmall.module.order;

import static com.valvitor.ccmall.TestSupport.clickText;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.userPath;
import static com.valvitor.ccmall.TestSupport.waitForDialogWith;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The seed's return of order D200004 (refund 70001): the seller agrees, the buyer sends the parcel
 * back, the seller refunds. A refund of the money only is agreed and paid in one step.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundScreensTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    /**
     * id is the refund id. The seller flag decides whether the action buttons show; the buyer test
     * finds them gone.
     */
    private SellerRefundDetailActivity open(String refundId, boolean seller) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerRefundDetailActivity.class)
                .putExtra("id", refundId).putExtra("KEY_IS_STORE_SALE_ORDER", seller);
        SellerRefundDetailActivity activity = Robolectric.buildActivity(SellerRefundDetailActivity.class, intent).setup().get();
        // The status text is empty until the refund loads, so a non-empty status is the ready
        // signal.
        waitUntil(() -> text(activity, R.id.tvRefundStatus).length() > 0);
        return activity;
    }

    private int refundStatus() {
        // Reads refundStatus from the refundOrder of D200004 on the server; it is 2 once the
        // seller has agreed to the return.
        return row(mServer, "orders", "orderMain.orderCode", "D200004").getAsJsonObject("refundOrder").get("refundStatus").getAsInt();
    }

    @Test
    public void theSellerAgreesAndRefundsOnceTheGoodsAreBack() {
        TestSupport.login(TestSupport.OWNER_PHONE);
        SellerRefundDetailActivity activity = open("70001", true);
        assertEquals("退货原因：尺寸不合适", text(activity, R.id.tvRefundReason));
        assertEquals("同意退货", text(activity, R.id.tvRefundAgree));
        activity.findViewById(R.id.tvRefundAgree).performClick();
        clickText(waitForDialogWith("确定同意退货吗？").getWindow().getDecorView(), "确定");
        // After agreeing, the same button turns into the receive-and-refund step. The second press
        // ends at 已退款 and hides the actions.
        waitUntil(() -> "确认收货并退款".equals(text(activity, R.id.tvRefundAgree)));
        assertEquals(2, refundStatus());
        activity.findViewById(R.id.tvRefundAgree).performClick();
        clickText(waitForDialogWith("确认已收到退货并完成退款吗？").getWindow().getDecorView(), "确定");
        waitUntil(() -> "已退款".equals(text(activity, R.id.tvRefundStatus)));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutRefundActions).getVisibility());
    }

    @Test
    public void theBuyersRefundOfTheMoneyIsAgreedInOneStep() {
        // The buyer asks for the money back from the detail of a live-store order.
        JsonObject order = row(mServer, "orders", "orderMain.orderCode", "D200004");
        // The seed's refund is dropped so that a new one can be asked for. The first product gets
        // type 28 before the detail opens.
        order.remove("refundOrder");
        order.getAsJsonArray("products").get(0).getAsJsonObject().addProperty("productType", 28);
        TestSupport.login(TestSupport.NEW_PHONE, TestSupport.NEW_PASSWORD);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailActivity.class).putExtra("orderCode", "D200004")).setup().get();
        waitUntil(() -> "D200004".equals(text(detail, R.id.orderCodeTv)));
        detail.findViewById(R.id.itemApplyRefundMoneyBtn).performClick();
        AlertDialog ask = (AlertDialog) waitForDialogWith("申请退款");
        // findView picks an EditText from the dialog's window for the reason. The positive button
        // sends it, and the server then adds a refundOrder to the order.
        TestSupport.findView(ask.getWindow().getDecorView(), EditText.class).setText("不想要了");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> order.has("refundOrder"));

        TestSupport.login(TestSupport.OWNER_PHONE);
        // The new refund's id is made by the server, so it is read back from there.
        SellerRefundDetailActivity activity = open(order.getAsJsonObject("refundOrder").get("refundId").getAsString(), true);
        assertEquals("类型：仅退款", text(activity, R.id.tvRefundType));
        assertEquals("同意退款", text(activity, R.id.tvRefundAgree));
        activity.findViewById(R.id.tvRefundAgree).performClick();
        clickText(waitForDialogWith("确定同意退款吗？款项将退回买家").getWindow().getDecorView(), "确定");
        waitUntil(() -> "已退款".equals(text(activity, R.id.tvRefundStatus)));
        // Agreeing to a money-only refund pays it at once: afterwards the balance of user 10003
        // reads 3780.
        assertEquals(3780, userPath(mServer, "10003", "balance/get").get("availableBalance").getAsLong());
    }

    @Test
    public void theBuyerSeesTheReturnAndSendsTheParcel() {
        // The buyer of the seeded return logs in with its own phone and password. With the seller
        // flag false, the screen shows the status but no actions.
        TestSupport.login("13900000002", "654321");
        SellerRefundDetailActivity activity = open("70001", false);
        assertEquals("待处理", text(activity, R.id.tvRefundStatus));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutRefundActions).getVisibility());

        // The parcel form is opened directly with the refund id. A company without an express code
        // is refused with a toast.
        RefundExpressActivity express = Robolectric.buildActivity(RefundExpressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RefundExpressActivity.class).putExtra("refundId", "70001")).setup().get();
        ((EditText) express.findViewById(R.id.etRefundFormFirst)).setText("顺丰速运");
        express.findViewById(R.id.tvRefundFormSubmit).performClick();
        waitForToast("请输入快递单号");
        ((EditText) express.findViewById(R.id.etRefundFormSecond)).setText("SF0000000002");
        express.findViewById(R.id.tvRefundFormSubmit).performClick();
        // Sending closes the form and stores the express code on the server's refundOrder.
        waitUntil(express::isFinishing);
        assertEquals("SF0000000002", row(mServer, "orders", "orderMain.orderCode", "D200004")
                .getAsJsonObject("refundOrder").get("refundGoodsExpressCode").getAsString());
    }
}
