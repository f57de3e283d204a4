/*
 * Tests OpeningLiveActivity, started with openingLiveType 1 for a VIP opening and 2 for an anchor
 * opening, under the member's rule. Each test waits for the quota label and the records list the
 * screen loads. It then searches a phone through search(), confirms in the dialog showing the
 * found member (found by its civIcon view), and checks the label, the records and the server
 * store. The VIP path opens at once and then offers a gift pack. The anchor path goes through
 * PayOrderActivity, and the quota and records are checked only after the payment is confirmed.
 */
package com.valvitor.ccmall.module.live.activity;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.pay.PayOrderActivity;
import com.valvitor.ccmall.shared.bean.OpeningLiveRecItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Opening live rights for another member: the quota and records, a VIP opened at once, an anchor
 * opened through the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class OpeningLiveActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    private OpeningLiveActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpeningLiveActivity.class)
                .putExtra("openingLiveType", type);
        return Robolectric.buildActivity(OpeningLiveActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<OpeningLiveRecItem> records(OpeningLiveActivity activity) {
        // This reads the adapter's data on every call, so the waits below see records added after
        // the screen loaded.
        return activity.getAdapter().getData();
    }

    private static void search(OpeningLiveActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.etSearch)).setText(phone);
        // The search runs on the icon tap with whatever text is in the field; an empty field gives
        // the "enter a phone" toast instead of a dialog.
        click(activity.findViewById(R.id.ivSearch));
    }

    @Test
    public void opensAVip() {
        OpeningLiveActivity activity = open(1);
        TextView left = activity.findViewById(R.id.tvLeftTime);
        // A VIP opening starts with a quota of 3 here; the records list starts with one entry.
        waitUntil(() -> "剩余次数：3次".equals(left.getText().toString()));
        waitUntil(() -> records(activity).size() == 1);

        search(activity, "");
        waitForToast("请输入手机号");
        search(activity, "13800000001");
        // The confirm dialog is found by its civIcon view and shows the found member's name before
        // anything is opened.
        Dialog confirm = TestSupport.waitForDialogWith(R.id.civIcon);
        assertEquals("小店店主", ((TextView) confirm.findViewById(R.id.titleTv)).getText().toString());
        click(confirm.findViewById(R.id.confirmBtn));

        // One opening takes the quota from 3 to 2 and puts the new record at the top of the list,
        // at index 0.
        waitUntil(() -> "剩余次数：2次".equals(left.getText().toString()));
        waitUntil(() -> records(activity).size() == 2);
        assertEquals("13800000001", records(activity).get(0).phone);
        // The store keeps the values served for live/getUserAuthorizeLevelInfo under the first
        // user's paths, and its surplusVipNum must match the label's 2.
        JsonObject counts = mServer.store().root().getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("paths").getAsJsonObject("live/getUserAuthorizeLevelInfo");
        assertEquals(2, counts.get("surplusVipNum").getAsInt());
        // The member's live profile shows the new level.
        assertEquals("VIP", TestSupport.row(mServer, "liveUsers", "memberId", TestSupport.OWNER_ID).get("liveLevelStr").getAsString());

        // The result offers a gift pack for the new VIP, given once.
        click(TestSupport.waitForDialogWith("给Ta加送礼包").findViewById(R.id.confirmBtn));
        // The gift intent is fed into two GiveGiftActivity instances: the first confirm writes a
        // liveGiftBags row for the phone, and the second gets a refusal toast because that row
        // exists.
        Intent gift = waitForStarted(activity, GiveGiftActivity.class);
        GiveGiftActivity giving = Robolectric.buildActivity(GiveGiftActivity.class, gift).setup().get();
        click(giving.findViewById(R.id.tvGiftConfirm));
        waitUntil(giving::isFinishing);
        assertEquals(TestSupport.OWNER_ID, TestSupport.row(mServer, "liveGiftBags", "phone", "13800000001").get("targetMemberId").getAsString());
        GiveGiftActivity again = Robolectric.buildActivity(GiveGiftActivity.class, gift).setup().get();
        click(again.findViewById(R.id.tvGiftConfirm));
        waitForToast("该会员已获赠礼包");
    }

    @Test
    public void refusesTheLevelHeldOrALowerOne() {
        OpeningLiveActivity activity = open(1);
        TextView left = activity.findViewById(R.id.tvLeftTime);
        waitUntil(() -> "剩余次数：3次".equals(left.getText().toString()));
        // 王小明 is a VIP already (the seed's record); as a 督导, who ranks above VIP, a VIP
        // opening would lower them.
        for (String held : new String[] {"VIP", "督导"}) {
            // The seeded member's level is rewritten in the store before each search: first the
            // same level (VIP), then a higher one (督导).
            TestSupport.row(mServer, "liveUsers", "memberId", "10003").addProperty("liveLevelStr", held);
            search(activity, "13900000002");
            click(TestSupport.waitForDialogWith(R.id.civIcon).findViewById(R.id.confirmBtn));
            // The refusal dialog names the level held, and the quota stays at 3, so no opening was
            // counted.
            Dialog refused = TestSupport.waitForDialogWith("该会员已开通" + held);
            assertEquals("剩余次数：3次", left.getText().toString());
            // Closed as the user does, so the next search's dialog is the only one with civIcon.
            click(refused.findViewById(R.id.confirmBtn));
        }
    }

    @Test
    public void opensAnAnchorThroughThePayment() {
        OpeningLiveActivity activity = open(2);
        TextView left = activity.findViewById(R.id.tvLeftTime);
        // An anchor opening starts with a quota of 2.
        waitUntil(() -> "剩余次数：2次".equals(left.getText().toString()));
        search(activity, "13900000002");
        click(TestSupport.waitForDialogWith(R.id.civIcon).findViewById(R.id.confirmBtn));
        Intent pay = waitForStarted(activity, PayOrderActivity.class);
        // The anchor opening is paid as goodsType 1; the default of 0 keeps a missing extra from
        // passing.
        assertEquals(1, pay.getIntExtra("goodsType", 0));

        PayOrderActivity payment = Robolectric.buildActivity(PayOrderActivity.class, pay).setup().get();
        ((EditText) payment.findViewById(R.id.etPayPassword)).setText(TestSupport.PASSWORD);
        // Confirming with the account's password completes the payment on the server, and
        // OpeningLiveActivity updates from that.
        click(payment.findViewById(R.id.tvPayOrderConfirm));
        // Only after the payment does the quota go from 2 to 1 and the record for 13900000002
        // appear first.
        waitUntil(() -> "剩余次数：1次".equals(left.getText().toString()));
        waitUntil(() -> records(activity).size() == 2 && "13900000002".equals(records(activity).get(0).phone));
        // The order is matched by goodsType as the string "1", and its status must be 2.
        assertEquals(2, TestSupport.row(mServer, "liveOrders", "goodsType", "1").get("status").getAsInt());
    }
}
