/*
 * Opens the order detail for seeded orders and drives each action until the server shows it:
 * cancel, pay with the password, track and receive, customer service links, shipping by the
 * seller, stock unfreezing and confirming an upgrade. Each test logs in first, and some edit the
 * seeded order on the server before opening it. open waits until the order code is on screen, so
 * every later check runs on loaded data. Server changes are read back through main, which gives
 * the order's orderMain object.
 */
package com.valvitor.ccmall.module.order;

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

import com.google.gson.JsonObject;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.ui.EChatActivity;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.module.pay.PayOrderActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.shared.bean.EChatUserInfo;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The order detail: what it shows and the buyer's and seller's actions on it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    /**
     * mode is passed through as given: 0 for the buyer, 5 for the gift seller and 4 for the
     * upgrade check.
     */
    private OrderDetailActivity open(String orderCode, int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderCode", orderCode).putExtra("mode", mode);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The order code appears only after the detail has loaded, which makes it the ready signal
        // for every test.
        waitUntil(() -> orderCode.equals(text(activity, R.id.orderCodeTv)));
        return activity;
    }

    /**
     * Finds the order row whose orderMain.orderCode matches and returns its orderMain. The tests
     * that change status or type before opening rely on edits to this object reaching the server's
     * answers.
     */
    private JsonObject main(String orderCode) {
        return row(mServer, "orders", "orderMain.orderCode", orderCode).getAsJsonObject("orderMain");
    }

    private static boolean shown(OrderDetailActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void anUnpaidOrderIsShownAndCancelled() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        OrderDetailActivity activity = open("D200001", 0);
        // D200001 is unpaid in the seed, so both the pay and the cancel buttons show.
        assertEquals("待付款", text(activity, R.id.statusTv));
        assertEquals("收货人：张三", text(activity, R.id.contactsTv));
        assertEquals("¥59.90", text(activity, R.id.payMoneyTv));
        assertTrue(shown(activity, R.id.itemPayBtn) && shown(activity, R.id.itemCancelBtn));
        activity.findViewById(R.id.itemCancelBtn).performClick();
        clickText(waitForDialogWith("确定取消该订单吗？").getWindow().getDecorView(), "确定");
        // Cancelling sets the server status to 0.
        waitUntil(() -> main("D200001").get("status").getAsInt() == 0);
        // The answer reaches the screen after the server changed.
        TestSupport.settle();

        // Without an order code the screen says so and closes (before it would start).
        OrderDetailActivity none = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)).create().get();
        waitForToast("参数错误");
        assertTrue(none.isFinishing());
    }

    @Test
    public void payAnUnpaidOrderWithThePayPassword() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        OrderDetailActivity activity = open("D200001", 0);
        activity.findViewById(R.id.itemPayBtn).performClick();
        // The pay screen receives the order code and shows the same 59.90 as the detail.
        Intent pay = waitForStarted(activity, PayOrderActivity.class);
        assertEquals("D200001", pay.getStringExtra("orderCode"));
        PayOrderActivity payment = Robolectric.buildActivity(PayOrderActivity.class, pay).setup().get();
        waitUntil(() -> "应付金额：¥59.90".equals(text(payment, R.id.tvPayOrderTitle)));
        payment.findViewById(R.id.tvPayOrderConfirm).performClick();
        waitForToast("请输入支付密码");
        ((EditText) payment.findViewById(R.id.etPayPassword)).setText(TestSupport.PASSWORD);
        // Once the password is filled, confirming pays the order and the server status becomes 2.
        payment.findViewById(R.id.tvPayOrderConfirm).performClick();
        waitUntil(() -> main("D200001").get("status").getAsInt() == 2);
        // The detail hears the payment and closes.
        waitUntil(activity::isFinishing);
    }

    @Test
    public void aShippedOrderIsTrackedAndReceived() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        OrderDetailActivity activity = open("D200002", 0);
        // D200002 is shipped, and its tracking link carries the express code in its url.
        assertEquals("SF1234567890", text(activity, R.id.tvOrderExpressCode));
        activity.findViewById(R.id.itemViewExpressBtn).performClick();
        Intent express = waitForStarted(activity, WebViewJavaActivity.class);
        assertTrue(express.getStringExtra("url").contains("expressCode=SF1234567890"));
        activity.findViewById(R.id.orderFinishBtn).performClick();
        // Confirming receipt moves the server status to 4.
        clickText(waitForDialogWith("请确认已收到货品，确认收货后将无法申请退货").getWindow().getDecorView(), "确定");
        waitUntil(() -> main("D200002").get("status").getAsInt() == 4);
    }

    @Test
    public void refundAndQuestionsGoToCustomerService() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        // The customer service screens read an echat user from the session, so one is set before
        // the order opens. The order is also made paid (status 2) before the refund button is
        // pressed.
        EChatUserInfo echat = new EChatUserInfo();
        echat.encrypt = "echat-member-10001";
        SessionUtil.getInstance().setEchatUser(echat);
        main("D200001").addProperty("status", 2);
        OrderDetailActivity activity = open("D200001", 0);
        activity.findViewById(R.id.itemApplyRefundMoneyBtn).performClick();
        waitForStarted(activity, EChatActivity.class);
        activity.findViewById(R.id.tvCS).performClick();
        // The customer service button opens the chat with a visitor event linking back to this
        // order's page.
        ChatParamConfig chat = (ChatParamConfig) waitForStarted(activity, EChatActivity.class)
                .getSerializableExtra(EChatActivity.EXTRA_CONFIG);
        assertEquals("http('https://wx.shop.example/order/detail/D200001?deviceType=1','inner')",
                chat.getVisEvt().getUrlForVisitor());
    }

    @Test
    public void theGiftSellerShipsTheOrder() {
        TestSupport.login(TestSupport.OWNER_PHONE);
        // With the owner logged in, mode 5 shows the ship button for D200004.
        OrderDetailActivity activity = open("D200004", 5);
        assertTrue(shown(activity, R.id.itemShit));
        activity.findViewById(R.id.itemShit).performClick();
        Dialog ship = waitForDialogWith("填写物流信息");
        ((EditText) ship.findViewById(R.id.expressCompanyEt)).setText("顺丰速运");
        ship.findViewById(R.id.confirmBtn).performClick();
        // A company without an express code is refused with a toast. With both fields filled, the
        // status becomes 3, the code is stored and the detail closes.
        waitForToast("请输入快递单号");
        ((EditText) ship.findViewById(R.id.expressCodeEt)).setText("SF0000000001");
        ship.findViewById(R.id.confirmBtn).performClick();
        waitUntil(() -> main("D200004").get("status").getAsInt() == 3);
        assertEquals("SF0000000001", main("D200004").get("expressCode").getAsString());
        waitUntil(activity::isFinishing);
    }

    @Test
    public void stockIsUnfrozenEarly() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        // Paid status 2 plus product type 40 on the first product are what the unfreeze button is
        // awaited under.
        main("D200001").addProperty("status", 2);
        row(mServer, "orders", "orderMain.orderCode", "D200001").getAsJsonArray("products").get(0)
                .getAsJsonObject().addProperty("productType", 40);
        OrderDetailActivity activity = open("D200001", 0);
        // The button needs the product type, which the second load (on resume) knows.
        waitUntil(() -> shown(activity, R.id.unfreeStockBtn));
        activity.findViewById(R.id.unfreeStockBtn).performClick();
        waitForDialogWith("解冻库存").findViewById(R.id.tv_confirm).performClick();
        // Confirming sets giveUpRefund to 1 on the server, after which the button hides.
        waitUntil(() -> main("D200001").get("giveUpRefund").getAsInt() == 1);
        waitUntil(() -> !shown(activity, R.id.unfreeStockBtn));
    }

    @Test
    public void theUpgradeIsConfirmedByGivingUpTheRefund() {
        TestSupport.login(TestSupport.MEMBER_PHONE);
        // Paid status, order type 5 and an upMember object prepare the order for the upgrade
        // button in mode 4.
        main("D200001").addProperty("status", 2);
        main("D200001").addProperty("orderType", 5);
        JsonObject upMember = new JsonObject();
        upMember.addProperty("nickName", "小店店主");
        row(mServer, "orders", "orderMain.orderCode", "D200001").add("upMember", upMember);
        OrderDetailActivity activity = open("D200001", 4);
        waitUntil(() -> shown(activity, R.id.tv_confirmUpgrade));
        activity.findViewById(R.id.tv_confirmUpgrade).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The upgrade confirm is a plain AlertDialog, so its positive button is pressed. Like the
        // unfreeze action, it ends with giveUpRefund at 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> main("D200001").get("giveUpRefund").getAsInt() == 1);
        waitUntil(() -> !shown(activity, R.id.tv_confirmUpgrade));
    }
}
